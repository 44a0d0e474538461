/*
 * Drives each catalogue group of Main against the sample databases after planting bus rows the
 * cloud lacks and outdated copies of rows both have, then compares whole bus tables as text. Each
 * test builds only its group's controllers and calls them in the order
 * CatalogueRulesTest.catalogueSteps uses: the group's delete step first, then the downloads, then
 * addUpdate. All tests share the same two databases, so each starts from a freshly loaded sample
 * with the JPA caches cleared. The expected text lists every column of the bus table in table
 * order, so a change to a bus table's columns changes these strings.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.TestDatabases.count;
import static mx.com.jalretor.busupdatercloud.TestDatabases.query;
import static mx.com.jalretor.busupdatercloud.TestDatabases.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.TestDatabases;

/**
 * Each catalogue group of Main, its controllers built and called in Main's order, on the sample
 * cloud (marcas 1 and 2; the bus is bus 1 of marca 1) and a bus that holds a row the cloud lacks
 * and an outdated copy of a row both have.
 */
class CatalogueSyncTest {

    /**
     * loadSample rewrites both databases over plain JDBC, so forgetCaches must follow it;
     * otherwise the controllers' shared managers could hand back entities read during an earlier
     * test.
     */
    @BeforeEach
    void sample() {
        TestDatabases.loadSample();
        TestDatabases.forgetCaches();
    }

    /**
     * ORDER BY 1 keeps the text stable, and List.toString joins the columns, so a table with rows
     * 1 and 2 of a single name column prints as "[[1, Básico], [2, Oro]]", with dates printed as
     * 2024-01-15.
     */
    static String rows(String db, String table) {
        return query(db, "SELECT * FROM " + table + " ORDER BY 1").toString();
    }

    @Test
    void marcasWithTheirEstadosAndNiveles() {
        // Nivel 3, estado 3 and marca 3 exist only on the bus, with marca 3 using both of them;
        // marca 1 is made outdated in its name and expiry date.
        run(BUS, "INSERT INTO niveles_marca VALUES (3, 'Plata')", "INSERT INTO estados_marca VALUES (3, 'Baja')",
                "INSERT INTO marcas VALUES (3, 'Vieja', 'Vieja', '2020-01-01', '2019-01-01', 3, 3)",
                "UPDATE marcas SET nombre_marca = 'Norte', fecha_caducidad = '2025-01-01' WHERE id_marca = 1");
        // Changing a name in the cloud checks that the download overwrites an existing row, not
        // only adds missing ones.
        run(CLOUD, "UPDATE niveles_marca SET nivel_marca = 'Oro' WHERE id_nivel_marca = 2");

        MarcaController marcaController = new MarcaController();
        EstadoMarcaController estadoMarcaController = new EstadoMarcaController();
        NivelMarcaController nivelMarcaController = new NivelMarcaController();
        // deleteMarcas runs before the downloads, and the expected tables hold no id 3 at all, so
        // by the end marca 3 and the nivel and estado it used are all gone.
        marcaController.deleteMarcas();
        estadoMarcaController.downloadEstadosMarca();
        nivelMarcaController.downloadNivelesMarca();
        marcaController.addUpdateMarcas();

        assertEquals("[[1, Básico], [2, Oro]]", rows(BUS, "niveles_marca"));
        assertEquals("[[1, Activa], [2, Suspendida]]", rows(BUS, "estados_marca"));
        // Marca 1 is back to the cloud's name and dates, and marca 2 comes over as well; the bus
        // rows have seven columns, with no logo location.
        assertEquals("[[1, Autobuses del Norte, AutobusesNorte, 2027-12-31, 2024-01-15, 2, 1], "
                + "[2, Transportes del Sur, TransportesSur, 2027-06-30, 2024-02-10, 1, 1]]", rows(BUS, "marcas"));
    }

    @Test
    void rutasOfTheMarcaWithTheirTiposClearTheCurrentRoute() {
        // Tipo 1 has an outdated name, tipo 5 and ruta 9 exist only on the bus, ruta 1 has an
        // outdated destination and length, and ruta_actual points at ruta 1.
        run(BUS, "INSERT INTO tipos_ruta VALUES (1, 'Viejo'), (5, 'Nocturno')",
                "INSERT INTO rutas VALUES (1, 'Monterrey', 'Torreón', 60, 1, 1), (9, 'Saltillo', 'Monclova', 120, 1, 5)",
                "INSERT INTO ruta_actual VALUES (1)");

        RutaController rutaController = new RutaController();
        TipoRutaController tipoRutaController = new TipoRutaController();
        rutaController.deleteRutas();
        tipoRutaController.downloadTiposRuta();
        rutaController.addUpdateRutas();

        assertEquals("[[1, Directo], [2, Ordinario]]", rows(BUS, "tipos_ruta"));
        assertEquals("[[1, Monterrey, Saltillo, 90, 1, 1], [2, Monterrey, Reynosa, 180, 1, 2]]", rows(BUS, "rutas"));
        // The current route is emptied here because ruta 9 is deleted; CatalogueRulesTest checks
        // that a run deleting no route keeps it.
        assertEquals(0, count(BUS, "ruta_actual"));
    }

    @Test
    void encuestasOfTheMarcaWithTheirPreguntasOpcionesAndTipos() {
        // Encuesta 4, pregunta 7 with tipo 3, and opciones 6 and 9 exist only on the bus, and
        // opcion 1 has an outdated text. Opciones are deleted before preguntas and preguntas
        // before tipos and encuestas, so no deleted row is still pointed at.
        run(BUS, "INSERT INTO tipos_pregunta VALUES (1, 'Múltiple'), (3, 'Escala')",
                "INSERT INTO encuestas VALUES (1, 'Viaje', '2024-04-01', 1), (4, 'Vieja', '2023-01-01', 1)",
                "INSERT INTO preguntas VALUES (1, '¿Qué tal?', 1, 1, 1), (7, 'Del 1 al 5', 1, 3, 4)",
                "INSERT INTO opciones VALUES (1, 'Excelente!', 1), (6, 'Regular', 1), (9, 'Cinco', 7)");

        OpcionController opcionController = new OpcionController();
        PreguntaController preguntaController = new PreguntaController();
        TipoPreguntaController tipoPreguntaController = new TipoPreguntaController();
        EncuestaController encuestaController = new EncuestaController();
        opcionController.deleteOpciones();
        preguntaController.deletePreguntas();
        tipoPreguntaController.deleteTiposPregunta();
        encuestaController.downloadEncuestas();
        tipoPreguntaController.addUpdateTiposPregunta();
        preguntaController.addUpdatePreguntas();
        opcionController.addUpdateOpciones();

        // Tipo 1 takes the cloud's name, tipo 3 is gone, and only encuesta 1 is left with its two
        // preguntas and three opciones.
        assertEquals("[[1, Opción múltiple], [2, Abierta]]", rows(BUS, "tipos_pregunta"));
        assertEquals("[[1, Satisfacción del viaje, 2024-04-01, 1]]", rows(BUS, "encuestas"));
        assertEquals("[[1, ¿Cómo califica el servicio?, 1, 1, 1], [2, ¿Qué podemos mejorar?, 2, 2, 1]]", rows(BUS, "preguntas"));
        assertEquals("[[1, Excelente, 1], [2, Bueno, 1], [3, Malo, 1]]", rows(BUS, "opciones"));
    }

    @Test
    void empleadosOfTheMarcaWithTheirTipos() {
        // Pedro, of marca 2, is in the cloud too, but only the bus's marca is kept.
        run(BUS, "INSERT INTO tipos_empleado VALUES (1, 'Chofer'), (3, 'Mecánico')", "INSERT INTO niveles_marca VALUES (1, 'Básico')",
                "INSERT INTO marcas VALUES (2, 'Transportes del Sur', 'TransportesSur', '2027-06-30', '2024-02-10', 1, 1)",
                "INSERT INTO empleados VALUES (1, 'Juan', 'Pérez', 'López', 'jp@example.com', '2024-01-20', 1, 1),"
                + " (3, 'Pedro', 'Sánchez', 'Díaz', 'pedro.sanchez@example.com', '2024-02-15', 2, 1),"
                + " (5, 'Luis', 'Mora', 'Gil', 'luis@example.com', '2023-05-05', 1, 3)");

        EmpleadoController empleadoController = new EmpleadoController();
        TipoEmpleadoController tipoEmpleadoController = new TipoEmpleadoController();
        empleadoController.deleteEmpleados();
        tipoEmpleadoController.downloadTiposEmpleado();
        empleadoController.addUpdateEmpleados();

        // Juan's email is replaced with the cloud's value, Pedro and Luis are gone, and María
        // arrives.
        assertEquals("[[1, Conductor], [2, Sobrecargo]]", rows(BUS, "tipos_empleado"));
        assertEquals("[[1, Juan, Pérez, López, juan.perez@example.com, 2024-01-20, 1, 1], "
                + "[2, María, García, Ruiz, maria.garcia@example.com, 2024-01-22, 1, 2]]", rows(BUS, "empleados"));
    }

    @Test
    void autobusesOfTheMarcaWithTheirEstadosAndTheEstadosDeBuspad() {
        // Estado de buspad 3, estado de autobús 3 and bus 9 exist only on the bus; bus 1 has an
        // outdated registration date.
        run(BUS, "INSERT INTO estados_buspad VALUES (1, 'Encendido'), (3, 'Apagado')",
                "INSERT INTO estados_autobus VALUES (3, 'Baja')",
                "INSERT INTO autobuses VALUES (9, '109', '2022-01-01', 1, 3)",
                "UPDATE autobuses SET fecha_alta_autobus = '2020-01-01' WHERE id_autobus = 1");

        EstadoBuspadController estadoBuspadController = new EstadoBuspadController();
        AutobusController autobusController = new AutobusController();
        EstadoAutobusController estadoAutobusController = new EstadoAutobusController();
        // Estados de buspad have no delete step, yet the expected table has no row 3, so the
        // download alone replaces the rows.
        estadoBuspadController.downloadEstadosBuspad();
        autobusController.deleteAutobuses();
        estadoAutobusController.downloadEstadosAutobus();
        autobusController.addUpdateAutobuses();

        assertEquals("[[1, Conectado], [2, Desconectado]]", rows(BUS, "estados_buspad"));
        assertEquals("[[1, En servicio], [2, En taller]]", rows(BUS, "estados_autobus"));
        assertEquals("[[1, 101, 2024-02-01, 1, 1], [2, 102, 2024-02-01, 1, 2]]", rows(BUS, "autobuses"));
        // autobus_local still names bus 1, because the local bus's own row is kept through the
        // delete step.
        assertEquals("[[1, 1]]", rows(BUS, "autobus_local"));
    }

    @Test
    void serviciosWithTheirCategoriasAndEstadosKeepTheBusEstado() {
        // Categoria 3, estado 3 and servicio 8 exist only on the bus; servicio 1 has an outdated
        // name and an estado of 2 set on the bus.
        run(BUS, "INSERT INTO categorias_servicio VALUES (1, 'Confort'), (3, 'Alimentos')",
                "INSERT INTO estados_servicio VALUES (1, 'Disponible'), (2, 'No disponible'), (3, 'Retirado')",
                "INSERT INTO servicios VALUES (1, 'WiFi', 1, 2), (8, 'Cafetería', 3, 3)");

        CategoriaServicioController categoriaServicioController = new CategoriaServicioController();
        EstadoServicioController estadoServicioController = new EstadoServicioController();
        ServicioController servicioController = new ServicioController();
        servicioController.deleteServicios();
        categoriaServicioController.downloadCategoriasServicio();
        estadoServicioController.downloadEstadosServicio();
        servicioController.addUpdateServicios();

        assertEquals("[[1, Comodidad], [2, Entretenimiento]]", rows(BUS, "categorias_servicio"));
        assertEquals("[[1, Disponible], [2, No disponible]]", rows(BUS, "estados_servicio"));
        // Servicio 1 takes the cloud's name and category but keeps the estado the bus gave it.
        assertEquals("[[1, Wi-Fi, 2, 2], [2, Baño, 1, 1], [3, Enchufes, 1, 2]]", rows(BUS, "servicios"));
    }
}
