-- Roads the old TMC run reads from the level-0 source database (TMC.old.bean.Road, points in 1/2560 arc-second).
create schema if not exists tmc;
create table if not exists tmc.road (id int primary key, bydf smallint, iroadid int, byflag smallint, byfw smallint);
create table if not exists tmc.roadpoint (id int, idx int, x int, y int, primary key (id, idx));
