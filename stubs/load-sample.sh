#!/usr/bin/env bash
# Empties both databases, creates their tables again and loads the sample rows of stubs/sample/.
# Needs stubs/setup.sh to have run. Also empties /home/autobus of what earlier runs downloaded.
set -euo pipefail
cd "$(dirname "$0")/.."
for db in jalretor_autobus jalretor_nube; do
    mariadb -e "DROP DATABASE IF EXISTS $db; CREATE DATABASE $db CHARACTER SET utf8mb4;"
    mariadb "$db" < "src/main/resources/db/$db.sql"
    mariadb "$db" < "stubs/sample/$db.sql"
done
rm -rf /home/autobus/Publicidad /home/autobus/Multimedia
