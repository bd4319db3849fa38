truncate oes.collectionbordnode, oes.taskcollectionbordnodesroad;
