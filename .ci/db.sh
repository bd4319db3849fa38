#!/bin/bash
# PostgreSQL for the tests and the README's run: installs it from Debian's packages if missing, starts it (Debian's
# default listens on localhost only), gives the role postgres the password that TeleContext.properties names, and
# drops and creates again every database named there, with its tables (the program's OrgDatabaseInit.sql and
# MidDatabaseInit.sql, and .ci/schema.sql) and the sample data (.ci/sample.sql). A second run starts from scratch.
# The TMC tools' tables (Tmc*DatabaseInit.sql, PostGIS) and sample rows (.ci/tmc.sql) likewise.
set -e
cd "$(dirname "$0")/.."
command -v pg_ctlcluster >/dev/null || { apt-get update && apt-get install -y postgresql; }
dpkg -s postgresql-15-postgis-3 >/dev/null 2>&1 || { apt-get update && apt-get install -y --no-install-recommends postgresql-15-postgis-3; }
service postgresql start
P=src/main/resources/com/zentevel/tele/business/common/TeleContext.properties
R=src/main/resources/com/zentevel/tele/business/database
psql() { PGOPTIONS='-c client_min_messages=warning' runuser -u postgres -- psql -qX -v ON_ERROR_STOP=1 "$@"; }
psql -c "alter role postgres password 'postgres'"
dbs=$(sed -n 's|^.*\.url=jdbc:postgresql://localhost:5432/||p' $P | sort -u)
for db in $dbs; do
	psql -c "drop database if exists $db with (force)" -c "create database $db"
	case $db in tele_org[0-9]) psql -d $db < $R/OrgDatabaseInit.sql;; esac
done
psql < .ci/schema.sql
psql -d tele_mid < $R/MidDatabaseInit.sql
psql -d tele_mid < $R/TmcMidDatabaseInit.sql
psql -d tele_org0 < $R/TmcOrgDatabaseInit.sql
psql < .ci/sample.sql
psql < .ci/tmc.sql
