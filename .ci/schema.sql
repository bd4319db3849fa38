-- Tables that none of the program's SQL files creates (loaded by db.sh after OrgDatabaseInit.sql in the level
-- databases, before MidDatabaseInit.sql): the task table, which InitMidDatabase creates in code, and the stops, lines
-- and landmarks of the "other" database.
\connect tele_mid
create schema telem;
create table telem.task (task_id serial primary key, base_id int not null, run_mode smallint not null,
 step_id int not null, collection_id int not null, min_level smallint not null, max_level smallint not null,
 scale int not null, data_kind smallint not null, unit_no varchar(50) not null, rect_left int not null,
 rect_down int not null, rect_right int not null, rect_up int not null, runner varchar(50),
 distribute_time timestamp, start_time timestamp, finish_time timestamp, run_status int);
\connect tele_orgother
create table busstop (smid varchar(18) primary key, bstopid bigint, type varchar, namec varchar, namep varchar,
 admin_code bigint, geom1 varchar);
create table busline (blineid bigint primary key, namec varchar);
create table busstopl (id serial primary key, bstopid bigint, blineid bigint);
create table railwaystop (smid varchar(18) primary key, crstopid bigint, type varchar, namec varchar, namep varchar,
 admin_code bigint, geom1 varchar);
create table crailwayline (crlineid bigint primary key, namec varchar);
create table crailwaystopl (id serial primary key, crstopid bigint, crlineid bigint);
create table subwayentrance (smid varchar(18) primary key, type varchar, namec varchar, geom1 varchar);
create table landmark (strid varchar(18) primary key, poiid varchar);
create table gcp (gid varchar primary key, owner int, ledgeid bigint, geom1 varchar, hn1 varchar, hn2 varchar,
 hn3 varchar, hn6 varchar, hn6p varchar);
