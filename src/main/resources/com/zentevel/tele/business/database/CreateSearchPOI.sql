create schema if not exists result;
create table result.search_poi (id int, min_type bigint, prov_code bigint, city_code bigint, admin_code bigint, lon bigint, lat bigint, poi_name varchar, poi_shortname varchar, first_letters varchar, address varchar, post_code bigint, tele_num varchar, level smallint, remark varchar, all_letters varchar, original_type int, pri int, address_keywords varchar, all_letters_keywords varchar, shape_id bigint, cross_id varchar) partition by list (prov_code);
create table result.poi_brand_relation (id int, brand_type int);
create table result.search_brand_type (max_type varchar, min_type varchar, brand_type int);
create table result.search_org_type (max_type varchar, mid_type varchar, min_type varchar, remark varchar, org_code int);
create table result.poi_orgpoi_relation (id int, strid varchar, source varchar);
