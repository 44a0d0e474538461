-- Schema of the bus database (jalretor_autobus). The program never creates tables: run this once on an empty database.

CREATE TABLE niveles_marca (
  id_nivel_marca INT NOT NULL,
  nivel_marca VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_nivel_marca)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estados_marca (
  id_estado_marca INT NOT NULL,
  estado_marca VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_estado_marca)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estados_autobus (
  id_estado_autobus INT NOT NULL,
  estado_autobus VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_estado_autobus)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estados_buspad (
  id_estado_buspad INT NOT NULL,
  estado_buspad VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_estado_buspad)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE tipos_empleado (
  id_tipo_empleado INT NOT NULL,
  tipo_empleado VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_tipo_empleado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE tipos_ruta (
  id_tipo_ruta INT NOT NULL,
  tipo_ruta VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_tipo_ruta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ruta_actual (
  id_ruta_actual INT NOT NULL,
  PRIMARY KEY (id_ruta_actual)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE publicidades (
  id_publicidad INT NOT NULL,
  titulo_publicidad VARCHAR(255) NOT NULL,
  nombre_archivo_publicidad VARCHAR(255) NOT NULL,
  locacion_archivo_publicidad VARCHAR(500) NOT NULL,
  duracion_publicidad INT NOT NULL,
  prioridad_publicidad INT NOT NULL,
  fecha_alta_publicidad DATE NOT NULL,
  impactos_publicidad INT,
  PRIMARY KEY (id_publicidad)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE tipos_pregunta (
  id_tipo_pregunta INT NOT NULL,
  tipo_pregunta VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_tipo_pregunta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE generos_pelicula (
  id_genero_pelicula INT NOT NULL,
  genero_pelicula VARCHAR(255) NOT NULL,
  nombre_carpeta_genero_pelicula VARCHAR(255) NOT NULL,
  nombre_portada_genero_pelicula VARCHAR(255) NOT NULL,
  locacion_portada_genero_pelicula VARCHAR(500) NOT NULL,
  PRIMARY KEY (id_genero_pelicula)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE peliculas (
  id_pelicula INT NOT NULL,
  titulo_pelicula VARCHAR(255) NOT NULL,
  nombre_archivo_pelicula VARCHAR(255) NOT NULL,
  nombre_portada_pelicula VARCHAR(255) NOT NULL,
  locacion_archivo_pelicula VARCHAR(500) NOT NULL,
  locacion_portada_pelicula VARCHAR(500) NOT NULL,
  sinopsis_pelicula VARCHAR(2000) NOT NULL,
  duracion_pelicula INT NOT NULL,
  fecha_alta_pelicula DATE NOT NULL,
  fecha_inicio_pelicula DATE NOT NULL,
  fecha_fin_pelicula DATE NOT NULL,
  impactos_pelicula INT NOT NULL,
  vistas_pelicula INT NOT NULL,
  id_genero_pelicula INT NOT NULL,
  PRIMARY KEY (id_pelicula),
  FOREIGN KEY (id_genero_pelicula) REFERENCES generos_pelicula (id_genero_pelicula)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE libros (
  id_libro INT NOT NULL,
  titulo_libro VARCHAR(255) NOT NULL,
  nombre_archivo_libro VARCHAR(255) NOT NULL,
  nombre_portada_libro VARCHAR(255) NOT NULL,
  locacion_archivo_libro VARCHAR(500) NOT NULL,
  locacion_portada_libro VARCHAR(500) NOT NULL,
  sinopsis_libro VARCHAR(2000) NOT NULL,
  fecha_alta_libro DATE NOT NULL,
  fecha_inicio_libro DATE NOT NULL,
  fecha_fin_libro DATE NOT NULL,
  impactos_libro INT NOT NULL,
  vistas_libro INT NOT NULL,
  PRIMARY KEY (id_libro)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE tipos_serie_y_documental (
  id_tipo_serie_y_documental INT NOT NULL,
  tipo_serie_y_documental VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_tipo_serie_y_documental)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE generos_serie_y_documental (
  id_genero_serie_y_documental INT NOT NULL,
  genero_serie_y_documental VARCHAR(255) NOT NULL,
  nombre_carpeta_genero_serie_y_documental VARCHAR(255) NOT NULL,
  nombre_portada_genero_serie_y_documental VARCHAR(255) NOT NULL,
  locacion_portada_genero_serie_y_documental VARCHAR(500) NOT NULL,
  PRIMARY KEY (id_genero_serie_y_documental)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE series_y_documentales (
  id_serie_y_documental INT NOT NULL,
  titulo_serie_y_documental VARCHAR(255) NOT NULL,
  nombre_carpeta_serie_y_documental VARCHAR(255) NOT NULL,
  nombre_portada_serie_y_documental VARCHAR(255) NOT NULL,
  locacion_portada_serie_y_documental VARCHAR(500) NOT NULL,
  sinopsis_serie_y_documental VARCHAR(2000) NOT NULL,
  fecha_alta_serie_y_documental DATE NOT NULL,
  fecha_inicio_serie_y_documental DATE NOT NULL,
  fecha_fin_serie_y_documental DATE NOT NULL,
  id_tipo_serie_y_documental INT NOT NULL,
  id_genero_serie_y_documental INT NOT NULL,
  PRIMARY KEY (id_serie_y_documental),
  FOREIGN KEY (id_tipo_serie_y_documental) REFERENCES tipos_serie_y_documental (id_tipo_serie_y_documental),
  FOREIGN KEY (id_genero_serie_y_documental) REFERENCES generos_serie_y_documental (id_genero_serie_y_documental)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE capitulos (
  id_capitulo INT NOT NULL,
  titulo_capitulo VARCHAR(255) NOT NULL,
  nombre_archivo_capitulo VARCHAR(255) NOT NULL,
  nombre_portada_capitulo VARCHAR(255) NOT NULL,
  locacion_archivo_capitulo VARCHAR(500) NOT NULL,
  locacion_portada_capitulo VARCHAR(500) NOT NULL,
  sinopsis_capitulo VARCHAR(2000) NOT NULL,
  duracion_capitulo INT NOT NULL,
  fecha_alta_capitulo DATE NOT NULL,
  vistas_capitulo INT NOT NULL,
  impactos_capitulo INT,
  id_serie_y_documental INT NOT NULL,
  PRIMARY KEY (id_capitulo),
  FOREIGN KEY (id_serie_y_documental) REFERENCES series_y_documentales (id_serie_y_documental)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE categorias_servicio (
  id_categoria_servicio INT NOT NULL,
  nombre_categoria_servicio VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_categoria_servicio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE estados_servicio (
  id_estado_servicio INT NOT NULL,
  estado_servicio VARCHAR(255) NOT NULL,
  PRIMARY KEY (id_estado_servicio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE servicios (
  id_servicio INT NOT NULL,
  nombre_servicio VARCHAR(255) NOT NULL,
  id_categoria_servicio INT NOT NULL,
  id_estado_servicio INT NOT NULL,
  PRIMARY KEY (id_servicio),
  FOREIGN KEY (id_categoria_servicio) REFERENCES categorias_servicio (id_categoria_servicio),
  FOREIGN KEY (id_estado_servicio) REFERENCES estados_servicio (id_estado_servicio)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE marcas (
  id_marca INT NOT NULL,
  nombre_marca VARCHAR(255) NOT NULL,
  nombre_carpeta_marca VARCHAR(255) NOT NULL,
  fecha_caducidad DATE NOT NULL,
  fecha_alta_marca DATE NOT NULL,
  id_nivel_marca INT NOT NULL,
  id_estado_marca INT NOT NULL,
  PRIMARY KEY (id_marca),
  FOREIGN KEY (id_nivel_marca) REFERENCES niveles_marca (id_nivel_marca),
  FOREIGN KEY (id_estado_marca) REFERENCES estados_marca (id_estado_marca)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE empleados (
  id_empleado INT NOT NULL,
  nombre_empleado VARCHAR(255) NOT NULL,
  apellido_paterno_empleado VARCHAR(255) NOT NULL,
  apellido_materno_empleado VARCHAR(255) NOT NULL,
  correo VARCHAR(255) NOT NULL,
  fecha_alta_empleado DATE NOT NULL,
  id_marca INT NOT NULL,
  id_tipo_empleado INT NOT NULL,
  PRIMARY KEY (id_empleado),
  FOREIGN KEY (id_marca) REFERENCES marcas (id_marca),
  FOREIGN KEY (id_tipo_empleado) REFERENCES tipos_empleado (id_tipo_empleado)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE rutas (
  id_ruta INT NOT NULL,
  origen VARCHAR(255) NOT NULL,
  destino VARCHAR(255) NOT NULL,
  duracion_ruta INT NOT NULL,
  id_marca INT NOT NULL,
  id_tipo_ruta INT NOT NULL,
  PRIMARY KEY (id_ruta),
  FOREIGN KEY (id_marca) REFERENCES marcas (id_marca),
  FOREIGN KEY (id_tipo_ruta) REFERENCES tipos_ruta (id_tipo_ruta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE publicidades_rutas (
  id_publicidad INT NOT NULL,
  id_ruta INT NOT NULL,
  fecha_inicio_publicidad DATE NOT NULL,
  fecha_fin_publicidad DATE NOT NULL,
  PRIMARY KEY (id_publicidad, id_ruta),
  FOREIGN KEY (id_publicidad) REFERENCES publicidades (id_publicidad) ON DELETE CASCADE,
  FOREIGN KEY (id_ruta) REFERENCES rutas (id_ruta) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE encuestas (
  id_encuesta INT NOT NULL,
  nombre_encuesta VARCHAR(255) NOT NULL,
  fecha_alta_encuesta DATE NOT NULL,
  id_marca INT NOT NULL,
  PRIMARY KEY (id_encuesta),
  FOREIGN KEY (id_marca) REFERENCES marcas (id_marca)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE preguntas (
  id_pregunta INT NOT NULL,
  pregunta VARCHAR(500) NOT NULL,
  numero_pregunta INT NOT NULL,
  id_tipo_pregunta INT NOT NULL,
  id_encuesta INT NOT NULL,
  PRIMARY KEY (id_pregunta),
  FOREIGN KEY (id_tipo_pregunta) REFERENCES tipos_pregunta (id_tipo_pregunta),
  FOREIGN KEY (id_encuesta) REFERENCES encuestas (id_encuesta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE opciones (
  id_opcion INT NOT NULL,
  opcion VARCHAR(255) NOT NULL,
  id_pregunta INT NOT NULL,
  PRIMARY KEY (id_opcion),
  FOREIGN KEY (id_pregunta) REFERENCES preguntas (id_pregunta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE respuestas (
  id_respuesta INT NOT NULL,
  fecha_respuesta DATETIME NOT NULL,
  id_opcion INT NOT NULL,
  PRIMARY KEY (id_respuesta),
  FOREIGN KEY (id_opcion) REFERENCES opciones (id_opcion)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE respuestas_abiertas (
  id_respuesta_abierta INT NOT NULL,
  respuesta_abierta VARCHAR(1000) NOT NULL,
  fecha_respuesta_abierta DATETIME NOT NULL,
  id_pregunta INT NOT NULL,
  PRIMARY KEY (id_respuesta_abierta),
  FOREIGN KEY (id_pregunta) REFERENCES preguntas (id_pregunta)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE autobuses (
  id_autobus INT NOT NULL,
  numero_autobus VARCHAR(50) NOT NULL,
  fecha_alta_autobus DATE NOT NULL,
  id_marca INT NOT NULL,
  id_estado_autobus INT NOT NULL,
  PRIMARY KEY (id_autobus),
  UNIQUE KEY (id_marca, numero_autobus),
  FOREIGN KEY (id_marca) REFERENCES marcas (id_marca),
  FOREIGN KEY (id_estado_autobus) REFERENCES estados_autobus (id_estado_autobus)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE autobus_local (
  id_autobus_local INT NOT NULL,
  id_autobus INT NOT NULL,
  PRIMARY KEY (id_autobus_local),
  FOREIGN KEY (id_autobus) REFERENCES autobuses (id_autobus)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pings (
  id_ping INT NOT NULL,
  fecha_ping DATETIME NOT NULL,
  id_autobus INT NOT NULL,
  PRIMARY KEY (id_ping),
  FOREIGN KEY (id_autobus) REFERENCES autobuses (id_autobus)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE detalles_ping (
  id_detalle_ping INT NOT NULL,
  ip_buspad VARCHAR(255) NOT NULL,
  id_ping INT NOT NULL,
  id_estado_buspad INT NOT NULL,
  PRIMARY KEY (id_detalle_ping),
  FOREIGN KEY (id_ping) REFERENCES pings (id_ping),
  FOREIGN KEY (id_estado_buspad) REFERENCES estados_buspad (id_estado_buspad)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EclipseLink's table sequencing (GenerationType.AUTO) for ids that are null or 0.
CREATE TABLE SEQUENCE (
  SEQ_NAME VARCHAR(50) NOT NULL,
  SEQ_COUNT DECIMAL(38) NOT NULL,
  PRIMARY KEY (SEQ_NAME)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT INTO SEQUENCE (SEQ_NAME, SEQ_COUNT) VALUES ('SEQ_GEN', 0);
