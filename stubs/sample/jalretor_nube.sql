-- Sample cloud data: two marcas; bus 1 (marca 1) is the bus of jalretor_autobus.sql.
SET NAMES utf8mb4;
INSERT INTO niveles_marca VALUES (1, 'Básico'), (2, 'Premium');
INSERT INTO estados_marca VALUES (1, 'Activa'), (2, 'Suspendida');
INSERT INTO marcas VALUES
  (1, 'Autobuses del Norte', 'AutobusesNorte', '2027-12-31', '2024-01-15', '/home/nube/Marcas/AutobusesNorte/LogoMarca.png', 2, 1),
  (2, 'Transportes del Sur', 'TransportesSur', '2027-06-30', '2024-02-10', '/home/nube/Marcas/TransportesSur/LogoMarca.png', 1, 1);
INSERT INTO estados_autobus VALUES (1, 'En servicio'), (2, 'En taller');
INSERT INTO autobuses VALUES (1, '101', '2024-02-01', 1, 1), (2, '102', '2024-02-01', 1, 2), (3, '201', '2024-03-01', 2, 1);
INSERT INTO usuarios VALUES (1, 1), (2, 2);
INSERT INTO tipos_ruta VALUES (1, 'Directo'), (2, 'Ordinario');
INSERT INTO rutas VALUES (1, 'Monterrey', 'Saltillo', 90, 1, 1), (2, 'Monterrey', 'Reynosa', 180, 1, 2), (3, 'Mérida', 'Cancún', 240, 2, 1);
INSERT INTO publicidades VALUES
  (1, 'Refrescos', 'anuncio_refrescos.mp4', '/home/nube/Publicidad/anuncio_refrescos.mp4', 30, 1, '2024-03-01', 1),
  (2, 'Banco', 'anuncio_banco.mp4', '/home/nube/Publicidad/anuncio_banco.mp4', 20, 2, '2024-03-05', 1),
  (3, 'Hotel', 'anuncio_hotel.mp4', '/home/nube/Publicidad/anuncio_hotel.mp4', 25, 1, '2024-03-07', 2);
INSERT INTO publicidades_rutas VALUES (1, 1, '2025-01-01', '2027-12-31'), (2, 1, '2025-01-01', '2026-12-31'), (2, 2, '2025-02-01', '2027-12-31'), (3, 3, '2025-01-01', '2027-12-31');
INSERT INTO tipos_pregunta VALUES (1, 'Opción múltiple'), (2, 'Abierta');
INSERT INTO encuestas VALUES (1, 'Satisfacción del viaje', '2024-04-01', 1), (2, 'Encuesta del Sur', '2024-04-02', 2);
INSERT INTO preguntas VALUES (1, '¿Cómo califica el servicio?', 1, 1, 1), (2, '¿Qué podemos mejorar?', 2, 2, 1), (3, '¿Volvería a viajar con nosotros?', 1, 1, 2);
INSERT INTO opciones VALUES (1, 'Excelente', 1), (2, 'Bueno', 1), (3, 'Malo', 1), (4, 'Sí', 3), (5, 'No', 3);
INSERT INTO tipos_empleado VALUES (1, 'Conductor'), (2, 'Sobrecargo');
INSERT INTO empleados VALUES
  (1, 'Juan', 'Pérez', 'López', 'juan.perez@example.com', '2024-01-20', 1, 1),
  (2, 'María', 'García', 'Ruiz', 'maria.garcia@example.com', '2024-01-22', 1, 2),
  (3, 'Pedro', 'Sánchez', 'Díaz', 'pedro.sanchez@example.com', '2024-02-15', 2, 1);
INSERT INTO generos_pelicula VALUES
  (1, 'Acción', 'Accion', 'portada_accion.png', '/home/nube/Multimedia/Peliculas/Accion/portada_accion.png'),
  (2, 'Comedia', 'Comedia', 'portada_comedia.png', '/home/nube/Multimedia/Peliculas/Comedia/portada_comedia.png');
INSERT INTO peliculas VALUES
  (1, 'Persecución', 'persecucion.mp4', 'persecucion.png', '/home/nube/Multimedia/Peliculas/Accion/persecucion.mp4', '/home/nube/Multimedia/Peliculas/Accion/persecucion.png', 'Una persecución por la sierra.', 95, '2024-05-01', 1),
  (2, 'Risas en el camino', 'risas.mp4', 'risas.png', '/home/nube/Multimedia/Peliculas/Comedia/risas.mp4', '/home/nube/Multimedia/Peliculas/Comedia/risas.png', 'Un viaje lleno de imprevistos.', 88, '2024-05-03', 2),
  (3, 'Costa adentro', 'costa.mp4', 'costa.png', '/home/nube/Multimedia/Peliculas/Accion/costa.mp4', '/home/nube/Multimedia/Peliculas/Accion/costa.png', 'Solo para la marca del sur.', 101, '2024-05-04', 1);
INSERT INTO marcas_peliculas VALUES (1, 1, '2025-01-01', '2027-12-31'), (1, 2, '2025-03-01', '2026-09-30'), (2, 3, '2025-01-01', '2027-12-31');
INSERT INTO libros VALUES
  (1, 'El viaje', 'el_viaje.pdf', 'el_viaje.png', '/home/nube/Multimedia/Libros/el_viaje.pdf', '/home/nube/Multimedia/Libros/el_viaje.png', 'Relatos de carretera.', '2024-05-10'),
  (2, 'Recetas del norte', 'recetas.pdf', 'recetas.png', '/home/nube/Multimedia/Libros/recetas.pdf', '/home/nube/Multimedia/Libros/recetas.png', 'Cocina regional.', '2024-05-12');
INSERT INTO marcas_libros VALUES (1, 1, '2025-01-01', '2027-12-31'), (1, 2, '2025-02-01', '2026-12-31');
INSERT INTO tipos_serie_y_documental VALUES (1, 'Serie'), (2, 'Documental');
INSERT INTO generos_serie_y_documental VALUES
  (1, 'Naturaleza', 'Naturaleza', 'portada_naturaleza.png', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/portada_naturaleza.png');
INSERT INTO series_y_documentales VALUES
  (1, 'Océanos', 'Oceanos', 'oceanos.png', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/Oceanos/oceanos.png', 'La vida bajo el mar.', '2024-06-01', 2, 1);
INSERT INTO marcas_series_y_documentales VALUES (1, 1, '2025-01-01', '2027-12-31');
INSERT INTO capitulos VALUES
  (1, 'Arrecifes', 'arrecifes.mp4', 'arrecifes.png', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/Oceanos/arrecifes.mp4', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/Oceanos/arrecifes.png', 'Los arrecifes de coral.', 45, '2024-06-02', 1),
  (2, 'Mar profundo', 'mar_profundo.mp4', 'mar_profundo.png', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/Oceanos/mar_profundo.mp4', '/home/nube/Multimedia/SeriesDocumentales/Naturaleza/Oceanos/mar_profundo.png', 'Donde no llega la luz.', 48, '2024-06-09', 1);
INSERT INTO estados_buspad VALUES (1, 'Conectado'), (2, 'Desconectado');
INSERT INTO estados_descarga_autobus VALUES (1), (2), (3);
INSERT INTO categorias_servicio VALUES (1, 'Comodidad'), (2, 'Entretenimiento');
INSERT INTO estados_servicio VALUES (1, 'Disponible'), (2, 'No disponible');
INSERT INTO servicios VALUES (1, 'Wi-Fi', 2, 1), (2, 'Baño', 1, 1), (3, 'Enchufes', 1, 2);
