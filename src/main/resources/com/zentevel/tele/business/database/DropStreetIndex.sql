drop index if exists result.search_street_name;
drop index if exists result.search_street_first;
