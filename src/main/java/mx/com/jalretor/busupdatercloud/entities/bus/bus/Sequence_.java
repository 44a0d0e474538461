/*
 * Static JPA metamodel for Sequence, giving typed attribute handles for type-safe Criteria
 * queries.
 */
package mx.com.jalretor.busupdatercloud.entities.bus.bus;

import java.math.BigInteger;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import mx.com.jalretor.busupdatercloud.entities.bus.Sequence;

@StaticMetamodel(value = Sequence.class)
public class Sequence_ {

    /**
     * The JPA provider fills these fields at startup; they stay null until then.
     */
    public static volatile SingularAttribute<Sequence, BigInteger> seqCount;
    public static volatile SingularAttribute<Sequence, String> seqName;

}
