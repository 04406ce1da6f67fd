package de.renrelix.FFA.MySQL;

import de.renrelix.FFA.FFA;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.entity.Player;

/**
 * The connection to MySQL, set in config.yml under MySQL, and the stats and saved inventories stored
 * there. The table FFA holds each player's UUID, name, kills and deaths; Inventare holds one saved
 * inventory per UUID. A failed query prints its stack trace.
 */
public class MySQL {

	public static Connection connection;

	public static void connect() {
		String url = "jdbc:mysql://" + FFA.cfg.getString("MySQL.Host", "localhost") + ":" + FFA.cfg.getString("MySQL.Port", "3306") + "/" + FFA.cfg.getString("MySQL.Database", "ffa");
		try {
			connection = DriverManager.getConnection(url, FFA.cfg.getString("MySQL.User", "ffa"), FFA.cfg.getString("MySQL.Password", "ffa"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void close() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void createTables() {
		update("CREATE TABLE IF NOT EXISTS FFA (UUID VARCHAR(36) PRIMARY KEY, Spielername VARCHAR(16), Kills INT NOT NULL, Deaths INT NOT NULL)");
		update("CREATE TABLE IF NOT EXISTS Inventare (UUID VARCHAR(36) PRIMARY KEY, Inventar TEXT NOT NULL)");
	}

	// A new player starts with 0 kills and 0 deaths; a known UUID keeps its row.
	public static void registerPlayer(Player p) {
		update("INSERT IGNORE INTO FFA (UUID, Spielername, Kills, Deaths) VALUES (?, ?, 0, 0)", uuid(p), p.getName());
	}

	public static void setPlayerName(Player p) {
		update("UPDATE FFA SET Spielername = ? WHERE UUID = ?", p.getName(), uuid(p));
	}

	public static void addKill(Player p) {
		update("UPDATE FFA SET Kills = Kills + 1 WHERE UUID = ?", uuid(p));
	}

	public static void addDeath(Player p) {
		update("UPDATE FFA SET Deaths = Deaths + 1 WHERE UUID = ?", uuid(p));
	}

	public static boolean isUserExisting(String name) {
		return getPlayer(name) != null;
	}

	// The name as it is stored, whatever its case in the query.
	public static String getPlayer(String name) {
		return (String) value("SELECT Spielername FROM FFA WHERE Spielername = ?", name);
	}

	public static int getKills(Player p) {
		return number("SELECT Kills FROM FFA WHERE UUID = ?", uuid(p));
	}

	public static int getKills(String name) {
		return number("SELECT Kills FROM FFA WHERE Spielername = ?", name);
	}

	public static int getDeaths(Player p) {
		return number("SELECT Deaths FROM FFA WHERE UUID = ?", uuid(p));
	}

	public static int getDeaths(String name) {
		return number("SELECT Deaths FROM FFA WHERE Spielername = ?", name);
	}

	// The place by kills, 1 for the most; equal kills share a place.
	public static int getRank(Player p) {
		return number("SELECT COUNT(*) + 1 FROM FFA WHERE Kills > (SELECT Kills FROM FFA WHERE UUID = ?)", uuid(p));
	}

	public static int getRank(String name) {
		return number("SELECT COUNT(*) + 1 FROM FFA WHERE Kills > (SELECT Kills FROM FFA WHERE Spielername = ?)", name);
	}

	public static double getKD(Player p) {
		return kd(getKills(p), getDeaths(p));
	}

	public static double getKD(String name) {
		return kd(getKills(name), getDeaths(name));
	}

	// Kills per death rounded to two places; the kills alone while there are no deaths.
	private static double kd(int kills, int deaths) {
		if (deaths == 0) {
			return kills;
		}
		return Math.round(kills * 100.0 / deaths) / 100.0;
	}

	public static void registerInv(Player p) {
		update("INSERT IGNORE INTO Inventare (UUID, Inventar) VALUES (?, ?)", uuid(p), "");
	}

	public static void setInv(Player p, String inv) {
		update("UPDATE Inventare SET Inventar = ? WHERE UUID = ?", inv, uuid(p));
	}

	public static boolean isUserInvExisting(Player p) {
		return value("SELECT UUID FROM Inventare WHERE UUID = ?", uuid(p)) != null;
	}

	public static String getInv(Player p) {
		return (String) value("SELECT Inventar FROM Inventare WHERE UUID = ?", uuid(p));
	}

	private static String uuid(Player p) {
		return p.getUniqueId().toString();
	}

	private static PreparedStatement prepare(String sql, Object... values) throws Exception {
		PreparedStatement ps = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	private static void update(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values)) {
			ps.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The first column of the first row, or null when there is no row.
	private static Object value(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values); ResultSet result = ps.executeQuery()) {
			return result.next() ? result.getObject(1) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// A number from the first column; 0 when there is no row.
	private static int number(String sql, Object... values) {
		Object value = value(sql, values);
		return value == null ? 0 : ((Number) value).intValue();
	}

}
