package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.TestDatabases.count;
import static mx.com.jalretor.busupdatercloud.TestDatabases.query;
import static mx.com.jalretor.busupdatercloud.TestDatabases.run;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.TestDatabases;

/**
 * The rules the catalogue steps rest on, on the sample cloud and a bus of marca 1.
 */
class CatalogueRulesTest {

    @BeforeEach
    void sample() {
        TestDatabases.loadSample();
        TestDatabases.forgetCaches();
    }

    /** All the catalogue steps, their controllers built and called in Main's order. */
    static void catalogueSteps() {
        MarcaController marcaController = new MarcaController();
        EstadoMarcaController estadoMarcaController = new EstadoMarcaController();
        NivelMarcaController nivelMarcaController = new NivelMarcaController();
        RutaController rutaController = new RutaController();
        TipoRutaController tipoRutaController = new TipoRutaController();
        OpcionController opcionController = new OpcionController();
        PreguntaController preguntaController = new PreguntaController();
        TipoPreguntaController tipoPreguntaController = new TipoPreguntaController();
        EncuestaController encuestaController = new EncuestaController();
        EmpleadoController empleadoController = new EmpleadoController();
        TipoEmpleadoController tipoEmpleadoController = new TipoEmpleadoController();
        EstadoBuspadController estadoBuspadController = new EstadoBuspadController();
        AutobusController autobusController = new AutobusController();
        EstadoAutobusController estadoAutobusController = new EstadoAutobusController();
        CategoriaServicioController categoriaServicioController = new CategoriaServicioController();
        EstadoServicioController estadoServicioController = new EstadoServicioController();
        ServicioController servicioController = new ServicioController();

        marcaController.deleteMarcas();
        estadoMarcaController.downloadEstadosMarca();
        nivelMarcaController.downloadNivelesMarca();
        marcaController.addUpdateMarcas();
        rutaController.deleteRutas();
        tipoRutaController.downloadTiposRuta();
        rutaController.addUpdateRutas();
        opcionController.deleteOpciones();
        preguntaController.deletePreguntas();
        tipoPreguntaController.deleteTiposPregunta();
        encuestaController.downloadEncuestas();
        tipoPreguntaController.addUpdateTiposPregunta();
        preguntaController.addUpdatePreguntas();
        opcionController.addUpdateOpciones();
        empleadoController.deleteEmpleados();
        tipoEmpleadoController.downloadTiposEmpleado();
        empleadoController.addUpdateEmpleados();
        estadoBuspadController.downloadEstadosBuspad();
        autobusController.deleteAutobuses();
        estadoAutobusController.downloadEstadosAutobus();
        autobusController.addUpdateAutobuses();
        servicioController.deleteServicios();
        categoriaServicioController.downloadCategoriasServicio();
        estadoServicioController.downloadEstadosServicio();
        servicioController.addUpdateServicios();
    }

    /**
     * Each catalogue step deletes its dropped rows before the rows that point at them are brought
     * in line, so a dropped row 7 still in use fails to go (the error is printed) and stays until
     * the next run (estado de servicio 7 for good: the bus keeps its servicio's estado); the dropped
     * row 8 after it must still go, and the users move to the cloud's row.
     */
    @Test
    void aDroppedRowStillInUseStaysAndTheStepGoesOn() {
        List<String> catalogues = List.of("niveles_marca", "estados_marca", "tipos_ruta", "tipos_pregunta", "tipos_empleado",
                "estados_autobus", "categorias_servicio", "estados_servicio");
        for (String table : catalogues) {
            run(BUS, "INSERT INTO " + table + " VALUES (7, 'Siete'), (8, 'Ocho')");
        }
        run(BUS, "UPDATE marcas SET id_nivel_marca = 7, id_estado_marca = 7", "UPDATE autobuses SET id_estado_autobus = 7",
                "INSERT INTO rutas VALUES (1, 'Monterrey', 'Saltillo', 90, 1, 7)",
                "INSERT INTO encuestas VALUES (1, 'Satisfacción del viaje', '2024-04-01', 1)",
                "INSERT INTO preguntas VALUES (1, '¿Cómo califica el servicio?', 1, 7, 1)",
                "INSERT INTO empleados VALUES (1, 'Juan', 'Pérez', 'López', 'juan.perez@example.com', '2024-01-20', 1, 7)",
                "INSERT INTO servicios VALUES (1, 'Wi-Fi', 7, 7)");

        catalogueSteps();

        for (String table : catalogues) {
            assertEquals("[1, 2, 7]", query(BUS, "SELECT * FROM " + table + " ORDER BY 1").stream().map(r -> r.get(0)).toList().toString(), table);
        }
        assertEquals("[[2, 1, 1, 1, 1, 1, 2, 7]]", rows(BUS, "SELECT m.id_nivel_marca, m.id_estado_marca, r.id_tipo_ruta, p.id_tipo_pregunta,"
                + " e.id_tipo_empleado, a.id_estado_autobus, s.id_categoria_servicio, s.id_estado_servicio"
                + " FROM marcas m, rutas r, preguntas p, empleados e, autobuses a, servicios s WHERE m.id_marca = 1 AND r.id_ruta = 1"
                + " AND p.id_pregunta = 1 AND e.id_empleado = 1 AND a.id_autobus = 1 AND s.id_servicio = 1"));
    }

    /**
     * The cloud moved this bus to marca 2. Its row, which autobus_local and every later run need,
     * must be kept and take the new marca; the buses of its old marca are compared as before.
     */
    @Test
    void theBusMovedToAnotherMarcaKeepsItsRowAndTakesTheNewMarca() {
        run(CLOUD, "UPDATE autobuses SET id_marca = 2 WHERE id_autobus = 1");

        catalogueSteps();

        assertEquals("[[1, 1]]", rows(BUS, "SELECT * FROM autobus_local"));
        assertEquals("[[1, 101, 2024-02-01, 2, 1], [2, 102, 2024-02-01, 1, 2]]", rows(BUS, "SELECT * FROM autobuses ORDER BY 1"));
    }

    /**
     * A survey the cloud moved to marca 2 is no longer one of the bus's marca: it leaves the bus
     * with its questions and options, which the earlier steps must delete first.
     */
    @Test
    void aSurveyMovedToAnotherMarcaLeavesWithItsQuestionsAndOptions() {
        catalogueSteps();
        run(CLOUD, "UPDATE encuestas SET id_marca = 2 WHERE id_encuesta = 1");
        TestDatabases.forgetCaches();

        catalogueSteps();

        assertEquals("[[0, 0, 0]]", rows(BUS, "SELECT (SELECT COUNT(*) FROM encuestas), (SELECT COUNT(*) FROM preguntas), (SELECT COUNT(*) FROM opciones)"));
    }

    /**
     * The current route is cleared only when a route goes: a bus that has none loses a route
     * without trouble, and a run that deletes no route keeps it.
     */
    @Test
    void theCurrentRouteIsClearedOnlyWhenARouteGoes() {
        run(BUS, "INSERT INTO tipos_ruta VALUES (1, 'Directo')", "INSERT INTO rutas VALUES (9, 'Saltillo', 'Monclova', 120, 1, 1)");
        catalogueSteps();
        assertEquals("[[1], [2]]", rows(BUS, "SELECT id_ruta FROM rutas ORDER BY 1"));

        run(BUS, "INSERT INTO ruta_actual VALUES (1)");
        TestDatabases.forgetCaches();
        catalogueSteps();

        assertEquals(1, count(BUS, "ruta_actual"));
    }
}
