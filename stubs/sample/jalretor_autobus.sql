-- Sample bus data: a bus before its first synchronization knows only itself and its marca.
SET NAMES utf8mb4;
INSERT INTO niveles_marca VALUES (2, 'Premium');
INSERT INTO estados_marca VALUES (1, 'Activa');
INSERT INTO marcas VALUES (1, 'Autobuses del Norte', 'AutobusesNorte', '2027-12-31', '2024-01-15', 2, 1);
INSERT INTO estados_autobus VALUES (1, 'En servicio');
INSERT INTO autobuses VALUES (1, '101', '2024-02-01', 1, 1);
INSERT INTO autobus_local VALUES (1, 1);
