create index search_street_name on result.search_street (street_name);
create index search_street_first on result.search_street (first);
