#!/usr/bin/env bash
# Prepares this machine for the program and its tests: installs MariaDB and Xvfb from Debian's
# packages, starts both, creates the bus and cloud databases with their user and tables, and
# installs the stand-ins of the bus scripts under /home/autobus. Safe to run again: it only adds
# what is missing (the tables are created only in an empty database).
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null || ! command -v Xvfb >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server xvfb >/dev/null
fi

if ! mariadb-admin ping --silent 2>/dev/null; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mariadbd-safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &)
    for _ in $(seq 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

# The user and password are the ones in src/main/resources/META-INF/persistence.xml.
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS jalretor_autobus CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS jalretor_nube CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'busupdater'@'localhost' IDENTIFIED BY 'busupdater';
CREATE USER IF NOT EXISTS 'busupdater'@'127.0.0.1' IDENTIFIED BY 'busupdater';
GRANT ALL ON jalretor_autobus.* TO 'busupdater'@'localhost', 'busupdater'@'127.0.0.1';
GRANT ALL ON jalretor_nube.* TO 'busupdater'@'localhost', 'busupdater'@'127.0.0.1';
SQL
for db in jalretor_autobus jalretor_nube; do
    if [ -z "$(mariadb -N -e "SHOW TABLES FROM $db")" ]; then
        mariadb "$db" < "src/main/resources/db/$db.sql"
    fi
done

# The program builds its window on every run, so runs and tests need a display: DISPLAY=:99.
if ! pgrep -f "Xvfb :99" >/dev/null; then
    (Xvfb :99 -screen 0 1280x800x24 >/dev/null 2>&1 &)
    sleep 2
fi

for script in DarPermisoArchivoDescargado EliminarContenido; do
    install -D -m 755 "stubs/bus-scripts/$script.sh" "/home/autobus/Software/Scripts/$script/$script.sh"
done
echo "setup: MariaDB on 127.0.0.1:3306, Xvfb on :99, bus scripts under /home/autobus/Software/Scripts"
