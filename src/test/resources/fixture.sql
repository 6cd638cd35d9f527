-- The database as a registered device's sync leaves it (FirstSettingActivity.firstrun).
INSERT INTO profile VALUES ('C1','REG-1001','L-55','Acme Stores','Ann Lee','office@acme.test','555-0100','1 Dock Road','Kenya','East','2027/12/31','77','x','IN');
INSERT INTO menu VALUES ('1','Warehouse');
-- passwords are stored as the sync stores them, pbkdf2:salt:hash; Ann's is secret, Bob's pass2
INSERT INTO user VALUES (1,1,1,'Ann Lee','ann@acme.test','pbkdf2:6f1c0b2e-8d4a-4f5e-9a73-2b1d5c8e7f10:4f9775f3b9bf4f28bb140285debf10294a500814a7da9d508400782bb29f6d89','','1','2026/01/01','2026/01/01');
INSERT INTO user VALUES (2,2,1,'Bob Kay','bob@acme.test','pbkdf2:0d9e4c7a-3b2f-4e61-8a5d-7c6b1f2e9a04:fcf3f375fe7b40c41a9b096d82b277abe6bb1a29e848fc2ed7dc73f3b35da336','','1','2026/01/01','2026/01/01');
INSERT INTO user_permission VALUES (1,1,1,1,1);
INSERT INTO user_permission VALUES (1,2,1,1,0);
INSERT INTO user_permission VALUES (1,3,1,0,0);
INSERT INTO db_table VALUES ('1','item_master','1','0','');
INSERT INTO db_table VALUES ('2','stock','0','1','');
INSERT INTO db_table VALUES ('3','receipt','0','1','');
INSERT INTO db_table VALUES ('4','tag_scan','0','1','');
INSERT INTO table_field VALUES ('1','item_code','1','1','1','50');
INSERT INTO table_field VALUES ('1','description','0','0','1','50');
INSERT INTO table_field VALUES ('1','location','0','0','1','50');
INSERT INTO table_field VALUES ('2','location','0','0','1','50');
INSERT INTO table_field VALUES ('2','item_code','1','1','1','50');
INSERT INTO table_field VALUES ('2','description','0','0','1','50');
INSERT INTO table_field VALUES ('2','qty','0','0','1','50');
INSERT INTO table_field VALUES ('2','user_id','0','0','0','50');
INSERT INTO table_field VALUES ('2','date_added','0','0','0','50');
INSERT INTO table_field VALUES ('3','doc_no','1','1','1','50');
INSERT INTO table_field VALUES ('3','supplier','0','0','1','50');
INSERT INTO table_field VALUES ('3','checked','0','0','1','50');
INSERT INTO table_field VALUES ('3','grade','0','0','1','50');
INSERT INTO table_field VALUES ('3','user_id','0','0','0','50');
INSERT INTO table_field VALUES ('3','date_added','0','0','0','50');
INSERT INTO table_field VALUES ('4','rfid','1','1','1','50');
INSERT INTO table_field VALUES ('4','user_id','0','0','0','50');
INSERT INTO table_field VALUES ('4','date_added','0','0','0','50');
CREATE TABLE "item_master" (_id INTEGER  Primary Key AUTOINCREMENT,"item_code"   varchar(50) NOT NULL,"description"   varchar(50) NOT NULL,"location"   varchar(50) NOT NULL);
CREATE TABLE "stock" (_id INTEGER  Primary Key AUTOINCREMENT,"location"   varchar(50) NOT NULL,"item_code"   varchar(50) NOT NULL,"description"   varchar(50) NOT NULL,"qty"   varchar(50) NOT NULL,"user_id"   varchar(50) NOT NULL,"date_added"   varchar(50) NOT NULL);
CREATE TABLE "receipt" (_id INTEGER  Primary Key AUTOINCREMENT,"doc_no"   varchar(50) NOT NULL,"supplier"   varchar(50) NOT NULL,"checked"   varchar(50) NOT NULL,"grade"   varchar(50) NOT NULL,"user_id"   varchar(50) NOT NULL,"date_added"   varchar(50) NOT NULL);
CREATE TABLE "tag_scan" (_id INTEGER  Primary Key AUTOINCREMENT,"rfid"   varchar(50) NOT NULL,"user_id"   varchar(50) NOT NULL,"date_added"   varchar(50) NOT NULL);
INSERT INTO item_master (item_code, description, location) VALUES ('A100','Blue widget','W1');
INSERT INTO item_master (item_code, description, location) VALUES ('A200','Red widget','W1');
INSERT INTO item_master (item_code, description, location) VALUES ('B300','Green gadget','W2');
INSERT INTO form VALUES ('1','1','Stock Entry','stock','0','0');
INSERT INTO form VALUES ('1','2','Receiving','receipt','0','0');
INSERT INTO form VALUES ('1','3','Tag Scan','tag_scan','1','2');
-- form_object: _id, form_id, type, required, label, description, subtype, placeholder, className, name, font_color,
-- is_default_return, is_clear_save, is_look_up, look_up_mode, o_values, style, array_id, font_size, is_keyboard, is_numeric_keyboard
INSERT INTO form_object VALUES (1,'1','header','false','Stock Entry','','','Stock Entry','','header-1','','0','0','0','0','','',1,'','0','0');
INSERT INTO form_object VALUES (2,'1','text','true','Location','','','','','text-2','','0','0','0','0','','',2,'','0','0');
INSERT INTO form_object VALUES (3,'1','text','true','Item code','','','','','text-3','','1','1','1','0','','',3,'','0','0');
INSERT INTO form_object VALUES (4,'1','text','false','Description','','','','','text-4','','0','1','0','0','','',4,'','0','0');
INSERT INTO form_object VALUES (5,'1','text','true','Qty','','','','','text-5','','0','1','0','0','','',5,'','1','1');
INSERT INTO form_object VALUES (6,'2','header','false','Receiving','','','Receiving','','header-1','','0','0','0','0','','',1,'','0','0');
INSERT INTO form_object VALUES (7,'2','text','true','Document no','','','','','text-2','','1','1','1','1','','',2,'','0','0');
INSERT INTO form_object VALUES (8,'2','text','false','Supplier','','','','','text-3','','0','1','0','0','','',3,'','0','0');
INSERT INTO form_object VALUES (9,'2','checkbox','false','Checked','','','','','checkbox-4','','0','1','0','0','','',4,'','0','0');
INSERT INTO form_object VALUES (10,'2','select','false','Grade','','','','','select-5','','0','0','0','0','[{"value":"A","label":"A"},{"value":"B","label":"B"}]','',5,'','0','0');
INSERT INTO form_object VALUES (11,'2','button','false','Save','','','','','button-6','','0','0','0','0','','',6,'','0','0');
INSERT INTO form_object VALUES (12,'3','header','false','Tag Scan','','','Tag Scan','','header-1','','0','0','0','0','','',1,'','0','0');
INSERT INTO form_object VALUES (13,'3','text','true','Tag','','','','','text-2','','1','1','0','0','','',2,'','0','0');
-- lookup: lookup_id, form_id, object, look_up_table, look_up_filed, look_up_message
INSERT INTO lookup VALUES ('1','1','3','item_master','item_code','0');
INSERT INTO lookup VALUES ('2','2','2','purchase_order','doc_no','0');
-- lookup_result: lookup_id, field, type, label, font_size, font_color, ref_object
INSERT INTO lookup_result VALUES ('1','description','text','Description','','','4');
INSERT INTO lookup_result VALUES ('2','supplier','text','Supplier','','','3');
-- lookup_advance: lookup_id, operator, field_name, cond_operator, ref_object
INSERT INTO lookup_advance VALUES ('1','AND','location','=','2');
INSERT INTO form_insert VALUES ('1','location','2');
INSERT INTO form_insert VALUES ('1','item_code','3');
INSERT INTO form_insert VALUES ('1','description','4');
INSERT INTO form_insert VALUES ('1','qty','5');
INSERT INTO form_insert VALUES ('2','doc_no','2');
INSERT INTO form_insert VALUES ('2','supplier','3');
INSERT INTO form_insert VALUES ('2','checked','4');
INSERT INTO form_insert VALUES ('2','grade','5');
INSERT INTO form_insert VALUES ('3','rfid','2');
-- form_update: id, form_id, field_name, object, object_operation
INSERT INTO form_update VALUES ('1','1','qty','5','++');
INSERT INTO form_update VALUES ('2','2','supplier','3','');
INSERT INTO form_update VALUES ('3','2','checked','4','');
INSERT INTO form_update VALUES ('4','2','grade','5','');
INSERT INTO form_update VALUES ('5','3','rfid','2','');
-- form_update_where: id, form_id, operator, field_name, operand, object
INSERT INTO form_update_where VALUES ('1','1','','item_code','=','3');
INSERT INTO form_update_where VALUES ('2','1','AND','location','=','2');
INSERT INTO form_update_where VALUES ('3','2','','doc_no','=','2');
INSERT INTO form_update_where VALUES ('4','3','','rfid','=','2');
