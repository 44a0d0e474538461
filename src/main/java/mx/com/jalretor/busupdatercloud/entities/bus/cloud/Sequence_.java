/*
 * Static JPA metamodel for Sequence; its fields are handles to the seqCount and seqName attributes
 * for type-safe Criteria queries.
 */
package mx.com.jalretor.busupdatercloud.entities.bus.cloud;

import java.math.BigInteger;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import mx.com.jalretor.busupdatercloud.entities.bus.Sequence;

@StaticMetamodel(value = Sequence.class)
public class Sequence_ {

    /**
     * Null until the persistence provider assigns it at startup.
     */
    public static volatile SingularAttribute<Sequence, BigInteger> seqCount;
    public static volatile SingularAttribute<Sequence, String> seqName;

}
