CREATE TABLE IF NOT EXISTS dtest (did INT, ddate DATE);
CREATE TABLE IF NOT EXISTS users (login VARCHAR(32) PRIMARY KEY, gspwd VARCHAR(64), firstname VARCHAR(64),
  midname VARCHAR(64), lastname VARCHAR(64), email VARCHAR(128), dept VARCHAR(64), payroll VARCHAR(32),
  url VARCHAR(255), picurl VARCHAR(255), phone VARCHAR(32), room VARCHAR(32));
CREATE TABLE IF NOT EXISTS usergroups (groupname VARCHAR(32) PRIMARY KEY, description VARCHAR(255), privilege INT);
CREATE TABLE IF NOT EXISTS groupusers (groupname VARCHAR(32), login VARCHAR(32));
CREATE TABLE IF NOT EXISTS quizzes (course VARCHAR(64), quizname VARCHAR(64), starttime VARCHAR(32),
  endtime VARCHAR(32), startyear VARCHAR(4), startmonth VARCHAR(2), startday VARCHAR(2), starthour VARCHAR(2),
  startmin VARCHAR(2), endyear VARCHAR(4), endmonth VARCHAR(2), endday VARCHAR(2), endhour VARCHAR(2),
  endmin VARCHAR(2), duration VARCHAR(8), points VARCHAR(8), publish VARCHAR(3), xslfile VARCHAR(255),
  settings VARCHAR(4000), public VARCHAR(4000), private VARCHAR(4000), PRIMARY KEY (course, quizname));
CREATE TABLE IF NOT EXISTS xquestions (course VARCHAR(64), quizname VARCHAR(64), qid INT, type VARCHAR(8),
  qtext VARCHAR(4000), points INT, answers VARCHAR(4000), PRIMARY KEY (course, quizname, qid));
CREATE TABLE IF NOT EXISTS exam_answers (course VARCHAR(64), quizname VARCHAR(64), accesscode VARCHAR(64), qid INT,
  grade INT, answer VARCHAR(4000), PRIMARY KEY (course, quizname, accesscode, qid));
CREATE TABLE IF NOT EXISTS exam_grades (accesscode VARCHAR(64), course VARCHAR(64), quizname VARCHAR(64), grade INT);
CREATE TABLE IF NOT EXISTS students (unum VARCHAR(16), accesscode VARCHAR(64), course VARCHAR(64),
  firstname VARCHAR(64), midname VARCHAR(64), lastname VARCHAR(64));
CREATE TABLE IF NOT EXISTS assignments (course VARCHAR(64), assignid INT, type VARCHAR(8), grbase VARCHAR(8),
  weight VARCHAR(8), partials VARCHAR(8), publish VARCHAR(3), url VARCHAR(255), commenturl VARCHAR(255),
  notes VARCHAR(4000));
CREATE TABLE IF NOT EXISTS grades (accesscode VARCHAR(64), course VARCHAR(64), assignid INT, grade INT,
  comment VARCHAR(255));
