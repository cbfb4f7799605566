CREATE TABLE IF NOT EXISTS dtest (did INT, ddate DATE);
CREATE TABLE IF NOT EXISTS users (login VARCHAR(32) PRIMARY KEY, gspwd VARCHAR(64), firstname VARCHAR(64),
  midname VARCHAR(64), lastname VARCHAR(64), email VARCHAR(128), dept VARCHAR(64), payroll VARCHAR(32),
  url VARCHAR(255), picurl VARCHAR(255), phone VARCHAR(32), room VARCHAR(32));
CREATE TABLE IF NOT EXISTS usergroups (groupname VARCHAR(32) PRIMARY KEY, description VARCHAR(255), privilege INT);
CREATE TABLE IF NOT EXISTS groupusers (groupname VARCHAR(32), login VARCHAR(32));
