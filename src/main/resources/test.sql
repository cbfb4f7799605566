CREATE TABLE IF NOT EXISTS test (test_id INT, test_val VARCHAR(80));
