-- Tables of the TMC tools in the mid database: the real-time TMC lines (rt_polyline, lon/lat in degrees), the two
-- tables TMCexecuter writes, and the TMC roads the old TMC run stores (block-scaled points).
create extension if not exists postgis;
create table if not exists rt_polyline (direction varchar, dir_u varchar, geom1 varchar, roadname varchar, itsid_d varchar, itsid_u varchar, fw int, dir_d varchar, geom geometry);
create schema if not exists tmc;
create table if not exists tmc.idtable (uid int primary key, itsid_u varchar);
create table if not exists tmc.basicdatatable (uid int primary key, nrc int, fw int, direction int, geom1 varchar, geom geometry);
create table if not exists tmc.tmcroad (id serial primary key, iforwardroadid int, ibackwardroadid int, blockx int, blocky int);
create table if not exists tmc.tmcroadpoint (id int, idx int, x int, y int, primary key (id, idx));
