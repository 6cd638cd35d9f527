-- The data server stand-in's own data, for online lookups.
CREATE TABLE purchase_order (doc_no VARCHAR(50) PRIMARY KEY, supplier VARCHAR(50) NOT NULL);
INSERT INTO purchase_order VALUES ('PO-1', 'Nairobi Steel');
INSERT INTO purchase_order VALUES ('PO-2', 'Coast Timber');
INSERT INTO purchase_order VALUES ('KEN''S-4', 'Delta Mills');
