drop index if exists result.search_poi_name;
drop index if exists result.search_poi_first;
