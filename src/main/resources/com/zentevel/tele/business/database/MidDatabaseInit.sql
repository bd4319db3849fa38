alter table telem.task add column if not exists runner_real varchar(50);
create table if not exists signcode (signcodeid int primary key, orgcodetype smallint, orgcode bigint, kind int, pri bigint, beginlevel smallint, endlevel smallint, beginscaleno smallint, endscaleno smallint);
create schema if not exists oes;
create table if not exists oes.collectionbordnode (id serial primary key, strid varchar, intersectionflag smallint, innerroadid varchar, outroadid varchar, startorend smallint, roadstrid varchar, point varchar, iblockx int, iblocky int);
create table if not exists oes.taskcollectionbordnodesroad (id serial primary key, strid varchar, isintersection smallint, strstartnodeid varchar, strendnodeid varchar, iblocknox int, iblocknoy int, inodeno varchar, point varchar, innerroadid varchar, outroadid varchar);
create schema if not exists result;
create table if not exists result.search_street (road_id serial primary key, dist_code bigint, lon bigint, lat bigint, street_name varchar, first varchar, all_spell varchar, shape_id bigint, cross_id varchar, dname varchar);
