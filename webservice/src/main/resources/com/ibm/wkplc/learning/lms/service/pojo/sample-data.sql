-- Sample users and courses, loaded into an empty database.
INSERT INTO LMS_USER (OID, NAME) VALUES
    ('u1', 'Alice Archer'),
    ('u2', 'Bob Baker'),
    ('u3', 'Carol Carter');

INSERT INTO CATALOG_ENTRY (OID, TITLE) VALUES
    ('c1', 'Java Programming Basics'),
    ('c2', 'Advanced Java Programming'),
    ('c3', 'SQL Fundamentals'),
    ('c4', 'Leading Project Teams');
