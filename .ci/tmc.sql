-- Sample input of the TMC tools (loaded by .ci/db.sh after TmcMidDatabaseInit.sql and TmcOrgDatabaseInit.sql).
-- Real-time TMC lines in central Beijing (lon/lat in degrees; itsid_u characters 10-11: the TMC road class, 02 main
-- road shown up to level 2, 03 other road up to level 1). The second line lies in the level-0 block (24678, 15321).
\connect tele_mid
insert into rt_polyline select d, du, g, n, ids, idu, fw, dd, ST_GeomFromText('LINESTRING(' || g || ')', 4326) from (values
 ('1', 'E', '116.38 39.907,116.395 39.907,116.41 39.9075', 'Chang''an Jie', '11010000010202', '11010000010201', 2, 'W'),
 ('2', 'N', '116.4 39.9,116.401 39.901', 'Qianmen Dongdajie', '11010000020302', '11010000020301', 1, 'S')
) v (d, du, g, n, ids, idu, fw, dd);
-- Old TMC roads (1/2560 arc-second), all in the level-0 block (24678, 15321): road 7 is a main road (byflag 1) and
-- a sub-road of the same direction that goes on from its end, to be joined (bydf 1); road 8 stands alone.
\connect tele_org0
insert into tmc.road values (1, 1, 7, 1, 1), (2, 1, 7, 0, 1), (3, 0, 8, 0, 1);
insert into tmc.roadpoint values (1, 0, 1072731600, 367706400), (1, 1, 1072746000, 367716000),
 (2, 0, 1072746000, 367716000), (2, 1, 1072760400, 367706400),
 (3, 0, 1072731600, 367725600), (3, 1, 1072746000, 367725600);
