package mx.com.jalretor.busupdatercloud.main;

import com.jtattoo.plaf.DecorationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import mx.com.jalretor.busupdatercloud.controllers.AutobusController;
import mx.com.jalretor.busupdatercloud.controllers.CapituloController;
import mx.com.jalretor.busupdatercloud.controllers.CategoriaServicioController;
import mx.com.jalretor.busupdatercloud.controllers.DescargaAutobusController;
import mx.com.jalretor.busupdatercloud.controllers.EmpleadoController;
import mx.com.jalretor.busupdatercloud.controllers.EncuestaController;
import mx.com.jalretor.busupdatercloud.controllers.EstadoAutobusController;
import mx.com.jalretor.busupdatercloud.controllers.EstadoBuspadController;
import mx.com.jalretor.busupdatercloud.controllers.EstadoMarcaController;
import mx.com.jalretor.busupdatercloud.controllers.EstadoServicioController;
import mx.com.jalretor.busupdatercloud.controllers.GeneroPeliculaController;
import mx.com.jalretor.busupdatercloud.controllers.GeneroSerieYDocumentalController;
import mx.com.jalretor.busupdatercloud.controllers.LibroController;
import mx.com.jalretor.busupdatercloud.controllers.LogoController;
import mx.com.jalretor.busupdatercloud.controllers.MarcaController;
import mx.com.jalretor.busupdatercloud.controllers.NivelMarcaController;
import mx.com.jalretor.busupdatercloud.controllers.OpcionController;
import mx.com.jalretor.busupdatercloud.controllers.PeliculaController;
import mx.com.jalretor.busupdatercloud.controllers.PingController;
import mx.com.jalretor.busupdatercloud.controllers.PreguntaController;
import mx.com.jalretor.busupdatercloud.controllers.PublicidadController;
import mx.com.jalretor.busupdatercloud.controllers.PublicidadRutaController;
import mx.com.jalretor.busupdatercloud.controllers.RespuestaAbiertaController;
import mx.com.jalretor.busupdatercloud.controllers.RespuestaController;
import mx.com.jalretor.busupdatercloud.controllers.RutaController;
import mx.com.jalretor.busupdatercloud.controllers.SerieYDocumentalController;
import mx.com.jalretor.busupdatercloud.controllers.ServicioController;
import mx.com.jalretor.busupdatercloud.controllers.TipoEmpleadoController;
import mx.com.jalretor.busupdatercloud.controllers.TipoPreguntaController;
import mx.com.jalretor.busupdatercloud.controllers.TipoRutaController;
import mx.com.jalretor.busupdatercloud.controllers.TipoSerieYDocumentalController;
import mx.com.jalretor.busupdatercloud.functions.SendMail;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class Main {

    /**
     * Runs one full synchronization, uploads an overall status and exits. Only steps that return a
     * boolean are added to flags and affect that status.
     */
    public static void main(String[] args) {

        List<Boolean> flags = new ArrayList<>();
        boolean pass = true;

        // Look-and-feel errors are only printed, and the run continues with the default look.
        try {
            UIManager.setLookAndFeel("com.jtattoo.plaf.graphite.GraphiteLookAndFeel");
            DecorationHelper.decorateWindows(false);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }

        MarcaController marcaController = new MarcaController();
        DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

        // The window is shown only when the first argument is exactly "Visible". Otherwise the run
        // is hidden.
        if (args.length > 0 && args[0].equals("Visible")) {
            downloadWindow.setVisible(true);
        }
        
        // Pressing cancel uploads the status "cancelado" through a separate controller instance.
        downloadWindow.getBtnCancelarDescarga().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DescargaAutobusController descargaAutobusController2 = new DescargaAutobusController();
                descargaAutobusController2.uploadDescargasAutobus("cancelado");
            }
        });
        
        EstadoMarcaController estadoMarcaController = new EstadoMarcaController();
        NivelMarcaController nivelMarcaController = new NivelMarcaController();
        
        RutaController rutaController = new RutaController();
        PublicidadController publicidadController = new PublicidadController();
        PublicidadRutaController publicidadRutaController = new PublicidadRutaController();
        TipoRutaController tipoRutaController = new TipoRutaController();
        RespuestaController respuestaController = new RespuestaController();
        RespuestaAbiertaController respuestaAbiertaController = new RespuestaAbiertaController();
        OpcionController opcionController = new OpcionController();
        PreguntaController preguntaController = new PreguntaController();
        TipoPreguntaController tipoPreguntaController = new TipoPreguntaController();
        EncuestaController encuestaController = new EncuestaController();

        EmpleadoController empleadoController = new EmpleadoController();
        TipoEmpleadoController tipoEmpleadoController = new TipoEmpleadoController();

        PeliculaController peliculaController = new PeliculaController();
        GeneroPeliculaController generoPeliculaController = new GeneroPeliculaController();
        LibroController libroController = new LibroController();

        CapituloController capituloController = new CapituloController();
        SerieYDocumentalController serieYDocumentalController = new SerieYDocumentalController();
        TipoSerieYDocumentalController tipoSerieYDocumentalController = new TipoSerieYDocumentalController();
        GeneroSerieYDocumentalController generoSerieYDocumentalController = new GeneroSerieYDocumentalController();        

        PingController pingController = new PingController();

        EstadoBuspadController estadoBuspadController = new EstadoBuspadController();
        AutobusController autobusController = new AutobusController();
        EstadoAutobusController estadoAutobusController = new EstadoAutobusController();
        CategoriaServicioController categoriaServicioController = new CategoriaServicioController();
        EstadoServicioController estadoServicioController = new EstadoServicioController();
        DescargaAutobusController descargaAutobusController = new DescargaAutobusController();
        ServicioController servicioController = new ServicioController();

        LogoController logoController = new LogoController();

        downloadWindow.getBtnCancelarDescarga().setEnabled(true);
        
        //Marcas, estados y niveles de marcas:
        marcaController.deleteMarcas();//Borra todas las marcas actuales en la base de datos.
        estadoMarcaController.downloadEstadosMarca();//Descarga los estados de las marcas.
        nivelMarcaController.downloadNivelesMarca();//Descarga los niveles de las marcas.
        marcaController.addUpdateMarcas();//Descarga las marcas.

        //Ruta, tipo de ruta, publicidad y publicidad ruta:
        rutaController.deleteRutas();//Borra todas las rutas actuales en la base de datos.
        publicidadController.deletePublicidades();//Borra todas las publicidades actuales en la base de datos.
        publicidadRutaController.deletePublicidadesRutas();//Borra todas las publicidades rutas actuales en la base de datos.
        tipoRutaController.downloadTiposRuta();//Descarga los tipos de ruta.
        rutaController.addUpdateRutas();//Descarga las rutas.        
        // Only this step in the group reports success, so failures in the other steps do not
        // change the final status.
        flags.add(publicidadController.addUpdatePublicidades());//Descarga las publicidades.
        publicidadRutaController.addUpdatePublicidadesRutas();//Descarga las publicidades rutas.

        //Respuestas, preguntas, opciones, tipos de pregunta y encuestas:
        respuestaController.uploadRespuestas();//Sube las respuestas de las encuestas.
        respuestaAbiertaController.uploadRespuestasAbiertas();//Sube las respuestas abiertas.
        if (SendMail.exists()) {//Envía el correo si está marcado para envío.
            SendMail.sendMail();
        }
        opcionController.deleteOpciones();//Borra todas las opciones de respuesta actuales en la base de datos.
        preguntaController.deletePreguntas();//Borra todas las preguntas actuales en la base de datos.
        tipoPreguntaController.deleteTiposPregunta();//Borra todos los tipos de preguntas actuales en la base de datos.
        encuestaController.downloadEncuestas();//Descarga las encuestas.
        tipoPreguntaController.addUpdateTiposPregunta();//Descarga los tipos de pregunta.
        preguntaController.addUpdatePreguntas();//Descarga las preguntas.
        opcionController.addUpdateOpciones();//Descarga las opciones de respuesta.

        //Empleados y tipos de empleado:
        empleadoController.deleteEmpleados();//Borra todos los empleados actuales en la base de datos.
        tipoEmpleadoController.downloadTiposEmpleado();//Descarga los tipos de empleados.
        empleadoController.addUpdateEmpleados();//Descarga los empleados.

        //Contenido y géneros:
        flags.add(logoController.downloadLogo());//Descarga el logo.
        peliculaController.deletePeliculas();//Borra todas las películas actuales en la base de datos.
        flags.add(generoPeliculaController.downloadGenerosPeliculas());//Descarga los géneros de las películas.
        flags.add(peliculaController.addUpdatePeliculas());//Descarga las películas.
        flags.add(libroController.downloadLibros());//Descarga los libros digitales.
        capituloController.deleteCapitulos();//Borra todas los capítulos actuales en la base de datos.
        serieYDocumentalController.deleteSeriesYDocumentales();//Borra todas las series y documentales actuales en la base de datos.
        tipoSerieYDocumentalController.downloadTiposSerieYDocumental();//Descarga los tipos de series y documentales.
        flags.add(generoSerieYDocumentalController.downloadGenerosSerieYDocumental());//Descarga los géneros de las series y documentales.
        flags.add(serieYDocumentalController.addUpdateSeriesYDocumentales());//Descarga las series y documentales.
        flags.add(capituloController.addUpdateCapitulos());//Descarga los capítulos.

        //Ping del autobús:
        pingController.uploadPings();//Sube los pings del autobús.

        //Información del autobús, del buspad, datos de descarga y servicios:
        estadoBuspadController.downloadEstadosBuspad();//Descarga los estados del buspad.
        autobusController.deleteAutobuses();//Borra todos los autobuses actuales en la base de datos.
        estadoAutobusController.downloadEstadosAutobus();//Descarga los estados de los autobuses.
        autobusController.addUpdateAutobuses();//Descarga los autobuses.
        servicioController.deleteServicios();//Borra todos los servicios actuales en la base de datos.
        categoriaServicioController.downloadCategoriasServicio();//Descarga las categorías de los servicios.
        estadoServicioController.downloadEstadosServicio();//Descarga los estados de los servicios.
        servicioController.addUpdateServicios();//Descarga los servicios.
        
        // A single false among the collected results turns the whole run into "problema".
        for (Boolean flag : flags) {
            if (!flag) {
                pass = false;
            }
        }
        
        if (pass) {
            descargaAutobusController.uploadDescargasAutobus("exito");
        } else {
            descargaAutobusController.uploadDescargasAutobus("problema");
        }

        // The exit status is always 0, whichever status was uploaded.
        System.exit(0);
    }
}
