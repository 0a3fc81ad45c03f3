-- Database of the user administration; load with: mariadb -u root < src/main/sql/schema.sql
CREATE DATABASE IF NOT EXISTS bss;
USE bss;

-- exactly these columns in this order: UserDAOImpl.addUser inserts without naming them
CREATE TABLE IF NOT EXISTS users (
    username VARCHAR(50) NOT NULL PRIMARY KEY,
    password VARCHAR(50) NOT NULL,
    enabled BOOLEAN NOT NULL
);

-- exactly these two columns: AuthoritiesDAOImpl.insertRoles inserts without naming them
CREATE TABLE IF NOT EXISTS authorities (
    username VARCHAR(50) NOT NULL,
    authority VARCHAR(50) NOT NULL
);

-- first user admin, password bssadmin, stored as Md5PasswordEncoder makes it (no salt)
INSERT IGNORE INTO users VALUES ('admin', MD5('bssadmin'), true);
INSERT INTO authorities SELECT 'admin', 'ROLE_ADMIN' FROM DUAL
    WHERE NOT EXISTS (SELECT * FROM authorities WHERE username = 'admin');
