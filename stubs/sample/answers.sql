-- Answers and pings as the bus's own apps leave them between two synchronizations.
-- Load after a first synchronization, which brings the questions and options.
SET NAMES utf8mb4;
INSERT INTO respuestas VALUES (1, '2025-06-01 10:15:00', 1), (2, '2025-06-01 11:20:00', 2);
INSERT INTO respuestas_abiertas VALUES (1, 'Más enchufes, por favor.', '2025-06-01 10:16:00', 2);
INSERT INTO estados_buspad VALUES (1, 'Conectado') ON DUPLICATE KEY UPDATE id_estado_buspad = id_estado_buspad;
INSERT INTO pings VALUES (1, '2025-06-01 09:00:00', 1), (2, '2025-06-01 09:30:00', 1);
INSERT INTO detalles_ping VALUES (1, '192.168.10.21', 1, 1), (2, '192.168.10.22', 2, 1);
