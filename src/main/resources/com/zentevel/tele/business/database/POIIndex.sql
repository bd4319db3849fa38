create index search_poi_name on result.search_poi (poi_name);
create index search_poi_first on result.search_poi (first_letters);
