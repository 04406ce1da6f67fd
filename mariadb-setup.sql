-- The databases and user that config.yml's MySQL defaults name: ffa for the server, ffatest for the tests.
CREATE DATABASE IF NOT EXISTS ffa;
CREATE DATABASE IF NOT EXISTS ffatest;
CREATE USER IF NOT EXISTS 'ffa'@'localhost' IDENTIFIED BY 'ffa';
GRANT ALL ON ffa.* TO 'ffa'@'localhost';
GRANT ALL ON ffatest.* TO 'ffa'@'localhost';
