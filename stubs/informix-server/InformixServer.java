/*
 * STAND-IN for the Informix database server, for the driver's tests and examples only. It is not
 * Informix: it speaks the framed request/reply protocol of the driver's own
 * weblogic.jdbc.informix.sqli package on a loopback port and runs the SQL it receives through an
 * in-memory H2 database, one per Informix database name, translating the few Informix words the
 * driver's jobs use. It holds the catalog rows the driver reads (informix.systables with its
 * ' GL_COLLATE' row, sysusers, and sysmaster's sysdbslocale).
 *
 * Settings (command line, or Properties when started in-process):
 *   port=N                      the loopback port (0 or none: a free one)
 *   users=user:password,...     the users it knows (default informix:in4mix)
 *   locale.<database>=<locale>  a database's locale (default en_US.819); a login whose locale
 *                               differs is refused with -23197
 *   compatibility=required      act as an older server, refusing a login not in compatibility
 *                               mode with -354
 *   product=<name>              the product name it gives at login (default Informix Dynamic
 *                               Server)
 * A procedure is an H2 function alias: EXECUTE PROCEDURE|FUNCTION name(args) runs as CALL
 * name(args), and the row it returns (a function's value, or the row of the ResultSet it returns)
 * holds the procedure's out values: the driver fills the parameters registered for output with
 * that row's values in the order of their indexes. A collection (LIST, SET, MULTISET) is an H2
 * ARRAY; a computed one, such as a function returns, is described as a LIST of its elements' type.
 * Start: java -cp <h2.jar> stubs/informix-server/InformixServer.java port=9088 users=informix:in4mix
 */
package informixstub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.transaction.xa.XAResource;

import org.h2.api.ErrorCode;

public class InformixServer
{
	static final int LOGIN = 1, COMMAND = 2, PREPARE = 3, EXECUTE = 4, FETCH = 5, CLOSE = 6,
		RELEASE = 7, LOB_READ = 8, DISCONNECT = 9, XA_START = 20, XA_END = 21, XA_PREPARE = 22,
		XA_COMMIT = 23, XA_ROLLBACK = 24, XA_RECOVER = 25, XA_FORGET = 26;
	static final int LOGIN_OK = 100, DONE = 101, ERROR = 102, DESCRIBE = 103, TUPLE = 104,
		END = 105, LOB_DATA = 106, XIDS = 107;
	static final int NULL = 0, INT = 1, LONG = 2, DOUBLE = 3, DECIMAL = 4, STRING = 5, BYTES = 6,
		DATE = 7, TIME = 8, TIMESTAMP = 9, BOOLEAN = 10, BLOB = 11, CLOB = 12, LIST = 13;

	/**
	 * A fixed version string: every login and every DBINFO('version', ...) part reports this
	 * release. A real Informix server reports the release it actually runs.
	 */
	static final String VERSION = "12.10.FC1";
	static final String DEFAULT_LOCALE = "en_US.819";
	static final AtomicInteger INSTANCES = new AtomicInteger();

	final Properties settings;
	final String prefix = "ifx" + INSTANCES.incrementAndGet() + "_";
	final Map<String, String> users = new HashMap<>();
	final AtomicInteger sessions = new AtomicInteger();
	final Set<Socket> open = ConcurrentHashMap.newKeySet();
	/**
	 * The XA branches begun and not yet ended by commit or rollback, by Xid; each works on an H2
	 * connection of its own until then, whatever session drives it.
	 */
	final Map<String, Branch> branches = new HashMap<>();
	private ServerSocket listener;

	public InformixServer(Properties settings)
	{
		this.settings = settings;
		for (String entry : settings.getProperty("users", "informix:in4mix").split(","))
		{
			int colon = entry.indexOf(':');
			this.users.put(entry.substring(0, colon), entry.substring(colon + 1));
		}
	}

	public static void main(String[] args) throws Exception
	{
		Properties settings = new Properties();
		for (String arg : args)
		{
			int eq = arg.indexOf('=');
			settings.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
		}
		InformixServer server = new InformixServer(settings);
		int port = server.start(Integer.parseInt(settings.getProperty("port", "0")));
		System.out.println("Informix stand-in listening on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}

	/**
	 * Listens on the loopback port (0 for a free one) and returns the port.
	 */
	public int start(int port) throws Exception
	{
		Class.forName("org.h2.Driver");
		database("sysmaster").close();
		for (String name : this.settings.stringPropertyNames())
		{
			if (name.startsWith("locale."))
			{
				database(name.substring(7)).close();
			}
		}
		this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread acceptor = new Thread(() -> {
			while (!this.listener.isClosed())
			{
				try
				{
					Socket socket = this.listener.accept();
					this.open.add(socket);
					Thread t = new Thread(new Session(socket), "informix-session");
					t.setDaemon(true);
					t.start();
				}
				catch (IOException e)
				{
					// closed
				}
			}
		}, "informix-listener");
		acceptor.setDaemon(true);
		acceptor.start();
		return this.listener.getLocalPort();
	}

	/**
	 * Stops listening and ends the sessions open.
	 */
	public void stop() throws IOException
	{
		this.listener.close();
		for (Socket socket : this.open)
		{
			socket.close();
		}
	}

	String localeOf(String database)
	{
		return this.settings.getProperty("locale." + database, DEFAULT_LOCALE);
	}

	static Charset charsetOf(String locale)
	{
		return locale.toLowerCase().endsWith("utf8") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
	}

	/**
	 * A new H2 connection to the named database, which is made with its catalog on first use
	 * and listed in sysmaster's sysdbslocale.
	 */
	synchronized Connection database(String name) throws SQLException
	{
		String url = "jdbc:h2:mem:" + this.prefix + name.toLowerCase() + ";DB_CLOSE_DELAY=-1";
		Connection c = DriverManager.getConnection(url, "sa", "");
		try (Statement s = c.createStatement())
		{
			if (!exists(s))
			{
				String locale = localeOf(name);
				s.execute("CREATE SCHEMA INFORMIX");
				s.execute("CREATE TABLE INFORMIX.SYSTABLES(TABID INT AUTO_INCREMENT, TABNAME VARCHAR(128), "
					+ "OWNER VARCHAR(32), SITE VARCHAR(128))");
				try (PreparedStatement p = c.prepareStatement(
					"INSERT INTO INFORMIX.SYSTABLES(TABNAME, OWNER, SITE) VALUES (' GL_COLLATE', 'informix', ?)"))
				{
					p.setString(1, "      " + locale);
					p.execute();
				}
				s.execute("CREATE TABLE INFORMIX.SYSUSERS(USERNAME VARCHAR(32), USERTYPE CHAR(1))");
				// The user type is fixed here, whatever GRANT statements have run. The user named
				// informix is listed as D (DBA) and every other known user as C (CONNECT). On a
				// real server, sysusers follows the privileges granted in that database.
				for (String user : this.users.keySet())
				{
					try (PreparedStatement p = c.prepareStatement("INSERT INTO INFORMIX.SYSUSERS VALUES (?, ?)"))
					{
						p.setString(1, user);
						p.setString(2, user.equals("informix") ? "D" : "C");
						p.execute();
					}
				}
				if (name.equals("sysmaster"))
				{
					s.execute("CREATE TABLE INFORMIX.SYSDBSLOCALE(DBS_DBSNAME VARCHAR(128), DBS_COLLATE VARCHAR(32))");
				}
				else
				{
					try (Connection master = database("sysmaster");
						PreparedStatement p = master.prepareStatement("INSERT INTO INFORMIX.SYSDBSLOCALE VALUES (?, ?)"))
					{
						p.setString(1, name);
						p.setString(2, locale);
						p.execute();
					}
				}
			}
			s.execute("SET SCHEMA_SEARCH_PATH PUBLIC, INFORMIX");
		}
		return c;
	}

	private static boolean exists(Statement s) throws SQLException
	{
		try (ResultSet rs = s.executeQuery(
			"SELECT COUNT(*) FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = 'INFORMIX'"))
		{
			rs.next();
			return rs.getInt(1) > 0;
		}
	}

	/**
	 * A server error: the Informix code, its SQLState and text.
	 */
	static class ServerError extends Exception
	{
		final int code;
		final String state;

		ServerError(int code, String state, String message)
		{
			super(message);
			this.code = code;
			this.state = state;
		}
	}

	/**
	 * Only syntax errors, missing tables or views, missing columns, duplicate keys and data
	 * conversion errors become their Informix numbers here. Any other H2 error comes back as its
	 * H2 code negated, where a real server would give its own Informix error number.
	 */
	static ServerError fromH2(SQLException e)
	{
		int code;
		switch (e.getErrorCode())
		{
			case ErrorCode.SYNTAX_ERROR_1:
			case ErrorCode.SYNTAX_ERROR_2: code = -201; break;
			case ErrorCode.TABLE_OR_VIEW_NOT_FOUND_1:
			case ErrorCode.TABLE_OR_VIEW_NOT_FOUND_DATABASE_EMPTY_1: code = -206; break;
			case ErrorCode.COLUMN_NOT_FOUND_1: code = -217; break;
			case ErrorCode.DUPLICATE_KEY_1: code = -268; break;
			case ErrorCode.DATA_CONVERSION_ERROR_1: code = -1213; break;
			default: code = -e.getErrorCode(); break;
		}
		return new ServerError(code, e.getSQLState(), e.getMessage());
	}

	/**
	 * Informix SQL as H2 runs it. Outside string literals: DBINFO version parts, SELECT FIRST n,
	 * TODAY, CURRENT, DATETIME literals, ROWID and EXECUTE PROCEDURE|FUNCTION; and in CREATE TABLE
	 * the Informix column types, each kept as its column's comment.
	 */
	static String translate(String sql)
	{
		// Only the 'version' form of DBINFO is rewritten, and each part comes from the fixed
		// VERSION. Other DBINFO requests, such as 'sqlca.sqlerrd1' or 'dbhostname', reach H2
		// unchanged, although a real server answers them.
		Matcher dbinfo = Pattern.compile("(?i)DBINFO\\s*\\(\\s*'version'\\s*,\\s*'(\\w+)'\\s*\\)").matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (dbinfo.find())
		{
			String part = dbinfo.group(1).toLowerCase();
			String[] v = VERSION.split("\\.");
			String value = part.equals("major") ? v[0] : part.equals("minor") ? v[1]
				: part.equals("os") ? v[2].substring(0, 1) : v[2].substring(1);
			dbinfo.appendReplacement(sb, "'" + value + "'");
		}
		dbinfo.appendTail(sb);
		sql = sb.toString();
		StringBuilder out = new StringBuilder();
		Matcher literal = Pattern.compile("'(?:[^']|'')*'").matcher(sql);
		int at = 0;
		while (literal.find())
		{
			out.append(words(sql.substring(at, literal.start()))).append(literal.group());
			at = literal.end();
		}
		sql = ddl(out.append(words(sql.substring(at))).toString());
		// Only a FIRST n placed directly after the opening SELECT becomes a LIMIT. Informix's SKIP
		// n is not rewritten and goes to H2 as written.
		Matcher first = Pattern.compile("(?is)^(\\s*SELECT\\s+)FIRST\\s+(\\d+)\\s+(.*)$").matcher(sql);
		if (first.matches())
		{
			sql = first.group(1) + first.group(3) + " LIMIT " + first.group(2);
		}
		Matcher call = Pattern.compile("(?is)^\\s*EXECUTE\\s+(PROCEDURE|FUNCTION)\\s+(.*)$").matcher(sql);
		return call.matches() ? "CALL " + call.group(2) : sql;
	}

	private static String words(String sql)
	{
		StringBuffer sb = new StringBuffer();
		Matcher dt = Pattern.compile("(?i)DATETIME\\s*\\(([^)]*)\\)\\s*(\\w+)\\s+TO\\s+\\w+(\\s*\\(\\s*\\d\\s*\\))?")
			.matcher(sql);
		while (dt.find())
		{
			boolean time = dt.group(2).matches("(?i)HOUR|MINUTE|SECOND");
			dt.appendReplacement(sb, (time ? "TIME '" : "TIMESTAMP '") + dt.group(1).trim() + "'");
		}
		dt.appendTail(sb);
		return sb.toString().replaceAll("(?i)\\bTODAY\\b", "CURRENT_DATE")
			.replaceAll("(?i)\\bCURRENT\\b", "CURRENT_TIMESTAMP").replaceAll("(?i)\\bROWID\\b", "_ROWID_");
	}

	private static String ddl(String sql)
	{
		Matcher create = Pattern.compile("(?is)^(\\s*CREATE\\s+(?:TEMP\\s+)?TABLE\\s+[\\w.]+\\s*\\()(.*)(\\)[^)]*)$")
			.matcher(sql);
		if (!create.matches())
		{
			return sql;
		}
		StringBuilder out = new StringBuilder(create.group(1));
		String body = create.group(2);
		int depth = 0;
		int start = 0;
		for (int i = 0; i <= body.length(); i++)
		{
			char c = (i < body.length()) ? body.charAt(i) : ',';
			depth += (c == '(') ? 1 : (c == ')') ? -1 : 0;
			if (c == ',' && depth == 0)
			{
				out.append((start > 0) ? "," : "").append(column(body.substring(start, i)));
				start = i + 1;
			}
		}
		return out.append(create.group(3)).toString();
	}

	private static String column(String def)
	{
		Matcher m = Pattern.compile("(?is)^(\\s*\\w+\\s+)(DATETIME\\s+\\w+\\s+TO\\s+\\w+(?:\\s*\\(\\s*\\d\\s*\\))?"
			+ "|(?:LIST|SET|MULTISET)\\s*\\((?:[^()]|\\([^()]*\\))*\\)"
			+ "|\\w+(?:\\s+PRECISION)?(?:\\s*\\([^)]*\\))?)(.*)$").matcher(def);
		if (!m.matches() || m.group(1).trim().matches("(?i)PRIMARY|UNIQUE|CHECK|FOREIGN|CONSTRAINT"))
		{
			return def;
		}
		// a synonym is kept under its type's own name, as a server keeps it
		String type = m.group(2).trim().replaceAll("\\s+", " ").toUpperCase().replaceAll("^INT\\b", "INTEGER")
			.replaceAll("^(DEC|NUMERIC)\\b", "DECIMAL").replaceAll("^REAL\\b", "SMALLFLOAT")
			.replaceAll("^DOUBLE PRECISION\\b", "FLOAT").replaceAll("^CHARACTER\\b", "CHAR");
		String rest = m.group(3);
		Matcher constraint = Pattern.compile("(?i)(?<!DEFAULT\\s{1,9})\\b(NOT\\s+NULL|NULL|PRIMARY\\s+KEY|UNIQUE|CHECK|REFERENCES)\\b")
			.matcher(rest);
		int cut = constraint.find() ? constraint.start() : rest.length();
		return m.group(1) + h2Type(type) + rest.substring(0, cut) + " COMMENT '" + type + "' " + rest.substring(cut);
	}

	/**
	 * The H2 type of an Informix column type written in capitals.
	 */
	private static String h2Type(String type)
	{
		String base = type.replaceAll("[\\s(].*$", "");
		String args = type.contains("(") ? type.substring(type.indexOf('(')) : "";
		String h2;
		switch (base)
		{
			case "SERIAL": h2 = "INTEGER GENERATED BY DEFAULT AS IDENTITY"; break;
			case "SERIAL8":
			case "BIGSERIAL": h2 = "BIGINT GENERATED BY DEFAULT AS IDENTITY"; break;
			case "INT8": h2 = "BIGINT"; break;
			case "MONEY": h2 = "DECIMAL" + (args.isEmpty() ? "(16,2)" : args.contains(",") ? args : args.replace(")", ",2)")); break;
			case "LVARCHAR": h2 = "VARCHAR" + (args.isEmpty() ? "(2048)" : args); break;
			case "NCHAR": h2 = "CHAR" + args; break;
			case "NVARCHAR": h2 = "VARCHAR" + args; break;
			case "BYTE": h2 = "VARBINARY"; break;
			case "TEXT": h2 = "CLOB"; break;
			case "SMALLFLOAT": h2 = "REAL"; break;
			case "FLOAT": h2 = "DOUBLE PRECISION"; break;
			case "DATETIME":
				h2 = type.matches("DATETIME (HOUR|MINUTE|SECOND).*") ? "TIME"
					: "TIMESTAMP(" + (type.contains("FRACTION") ? (args.isEmpty() ? "3" : args.replaceAll("\\D", "")) : "0") + ")";
				break;
			case "LIST":
			case "SET":
			case "MULTISET": h2 = h2Type(element(type)) + " ARRAY"; break;
			default: h2 = type; break;
		}
		return h2;
	}

	/**
	 * The element type of a collection type: LIST(INTEGER NOT NULL) has INTEGER.
	 */
	static String element(String type)
	{
		return type.substring(type.indexOf('(') + 1, type.lastIndexOf(')')).replaceAll("\\s+NOT NULL$", "");
	}

	/**
	 * The Informix type name of a result column.
	 */
	static String informixType(Connection c, ResultSetMetaData md, int i) throws SQLException
	{
		try (PreparedStatement p = c.prepareStatement("SELECT REMARKS FROM INFORMATION_SCHEMA.COLUMNS"
			+ " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?"))
		{
			p.setString(1, md.getSchemaName(i));
			p.setString(2, md.getTableName(i));
			p.setString(3, md.getColumnName(i));
			ResultSet rs = p.executeQuery();
			if (rs.next() && rs.getString(1) != null && !rs.getString(1).isEmpty())
			{
				return rs.getString(1);
			}
		}
		switch (md.getColumnType(i))
		{
			case Types.INTEGER: return md.isAutoIncrement(i) ? "SERIAL" : "INTEGER";
			case Types.SMALLINT:
			case Types.TINYINT: return "SMALLINT";
			case Types.BIGINT: return "INT8";
			case Types.REAL: return "SMALLFLOAT";
			case Types.FLOAT:
			case Types.DOUBLE: return "FLOAT";
			case Types.DECIMAL:
			case Types.NUMERIC: return "DECIMAL";
			case Types.CHAR: return "CHAR";
			case Types.DATE: return "DATE";
			case Types.TIME: return "DATETIME HOUR TO SECOND";
			case Types.TIMESTAMP: return "DATETIME YEAR TO FRACTION(3)";
			case Types.BOOLEAN: return "BOOLEAN";
			case Types.BINARY:
			case Types.VARBINARY: return "BYTE";
			case Types.BLOB: return "BLOB";
			case Types.CLOB: return "CLOB";
			case Types.ARRAY:
				try (PreparedStatement p = c.prepareStatement("SELECT CAST(NULL AS "
					+ md.getColumnTypeName(i).replaceAll(" ARRAY$", "") + ")"))
				{
					return "LIST(" + informixType(c, p.getMetaData(), 1) + " NOT NULL)";
				}
			default: return "VARCHAR";
		}
	}

	/**
	 * An XA transaction branch: its Xid and its own H2 connection, prepared or not.
	 */
	static class Branch
	{
		int formatId;
		byte[] gtrid;
		byte[] bqual;
		Connection conn;
		boolean prepared;
	}

	/**
	 * One client's session: its current database, its open statements and large objects, and the
	 * XA branch it works in between XA_START and XA_END.
	 */
	class Session implements Runnable
	{
		final Socket socket;
		final int number = sessions.incrementAndGet();
		DataInputStream in;
		DataOutputStream out;
		DataInputStream request;
		ByteArrayOutputStream replyBytes;
		DataOutputStream reply;
		Charset charset = StandardCharsets.ISO_8859_1;
		Connection conn;
		String databaseName;
		Branch active;
		boolean inTransaction;
		final Map<Integer, PreparedStatement> statements = new HashMap<>();
		final Map<Integer, String[]> types = new HashMap<>();
		final Map<Integer, ResultSet> cursors = new HashMap<>();
		final Map<Integer, String> commands = new HashMap<>();
		final Map<Long, Object> lobs = new HashMap<>();
		long nextLob = 1;

		Session(Socket socket)
		{
			this.socket = socket;
		}

		public void run()
		{
			try (Socket s = this.socket)
			{
				this.in = new DataInputStream(s.getInputStream());
				this.out = new DataOutputStream(s.getOutputStream());
				while (true)
				{
					byte[] frame = new byte[this.in.readInt()];
					this.in.readFully(frame);
					this.request = new DataInputStream(new ByteArrayInputStream(frame));
					int kind = this.request.readByte();
					if (kind == DISCONNECT)
					{
						break;
					}
					try
					{
						handle(kind);
					}
					catch (ServerError e)
					{
						begin(ERROR);
						this.reply.writeInt(e.code);
						writeString(e.state);
						writeString(e.getMessage());
						send();
					}
					catch (SQLException e)
					{
						ServerError se = fromH2(e);
						begin(ERROR);
						this.reply.writeInt(se.code);
						writeString(se.state);
						writeString(se.getMessage());
						send();
					}
				}
			}
			catch (IOException e)
			{
				// the client went away
			}
			finally
			{
				open.remove(this.socket);
				try
				{
					if (this.conn != null)
					{
						this.conn.close();
					}
				}
				catch (SQLException e)
				{
				}
			}
		}

		void begin(int kind) throws IOException
		{
			this.replyBytes = new ByteArrayOutputStream();
			this.reply = new DataOutputStream(this.replyBytes);
			this.reply.writeByte(kind);
		}

		void send() throws IOException
		{
			byte[] bytes = this.replyBytes.toByteArray();
			this.out.writeInt(bytes.length);
			this.out.write(bytes);
			this.out.flush();
		}

		void done(int count) throws IOException
		{
			begin(DONE);
			this.reply.writeInt(count);
			send();
		}

		String readString() throws IOException
		{
			int n = this.request.readInt();
			if (n < 0)
			{
				return null;
			}
			byte[] b = new byte[n];
			this.request.readFully(b);
			return new String(b, this.charset);
		}

		void writeString(String s) throws IOException
		{
			if (s == null)
			{
				this.reply.writeInt(-1);
				return;
			}
			byte[] b = s.getBytes(this.charset);
			this.reply.writeInt(b.length);
			this.reply.write(b);
		}

		Connection conn() throws ServerError
		{
			if (this.active != null)
			{
				return this.active.conn;
			}
			if (this.conn == null)
			{
				throw new ServerError(-349, "HY000", "Database not selected yet.");
			}
			return this.conn;
		}

		void handle(int kind) throws IOException, SQLException, ServerError
		{
			switch (kind)
			{
				case LOGIN: login(); break;
				case COMMAND: done(command(readString())); break;
				case PREPARE: prepare(this.request.readInt(), readString()); break;
				case EXECUTE: execute(this.request.readInt()); break;
				case FETCH: fetch(this.request.readInt(), this.request.readInt(), this.request.readInt()); break;
				case CLOSE: close(this.request.readInt(), false); break;
				case RELEASE: close(this.request.readInt(), true); break;
				case LOB_READ: lobRead(); break;
				case XA_START:
				case XA_END:
				case XA_PREPARE:
				case XA_COMMIT:
				case XA_ROLLBACK:
				case XA_RECOVER:
				case XA_FORGET: xa(kind); break;
				default: throw new ServerError(-408, "HY000", "Invalid message type received: " + kind);
			}
		}

		void login() throws IOException, SQLException, ServerError
		{
			String user = readString();
			String password = readString();
			String server = readString();
			String database = readString();
			readString(); // dbdate
			String clientLocale = readString();
			boolean compatibility = this.request.readByte() != 0;
			int options = this.request.readInt();
			for (int i = 0; i < options * 2; i++)
			{
				readString();
			}
			if (!password.equals(users.get(user)))
			{
				throw new ServerError(-951, "28000",
					"Incorrect password or user " + user + "@" + server + " is not known on the database server.");
			}
			if ("required".equals(settings.getProperty("compatibility")) && !compatibility)
			{
				throw new ServerError(-354, "08004", "The server accepts this client only in compatibility mode.");
			}
			if (database != null && database.length() > 0)
			{
				String locale = localeOf(database);
				String client = (clientLocale == null) ? DEFAULT_LOCALE : clientLocale;
				if (!locale.equalsIgnoreCase(client))
				{
					database(database).close();
					throw new ServerError(-23197, "08004", "Database locale information mismatch.");
				}
				useDatabase(database);
			}
			begin(LOGIN_OK);
			writeString(VERSION);
			writeString(settings.getProperty("product", "Informix Dynamic Server") + " Version " + VERSION);
			this.reply.writeByte(0);
			this.reply.writeByte(1);
			writeString(user + "@" + server);
			writeString("session " + this.number);
			send();
		}

		void useDatabase(String name) throws SQLException
		{
			if (this.conn != null)
			{
				this.conn.close();
			}
			this.conn = database(name);
			this.databaseName = name;
			this.charset = charsetOf(localeOf(name));
			this.inTransaction = false;
		}

		/**
		 * Runs a text at once, answering the session statements itself.
		 */
		int command(String sql) throws SQLException, ServerError
		{
			String text = sql.trim().replaceAll("\\s+", " ").toLowerCase();
			if (text.equals("begin work") || text.equals("begin"))
			{
				if (this.inTransaction)
				{
					throw new ServerError(-535, "25001", "Already in transaction.");
				}
				conn().setAutoCommit(false);
				this.inTransaction = true;
				return -1;
			}
			if (text.equals("commit work") || text.equals("commit") || text.equals("rollback work")
				|| text.equals("rollback"))
			{
				if (!this.inTransaction)
				{
					throw new ServerError(-255, "25000", "Not in transaction.");
				}
				if (text.startsWith("commit"))
				{
					conn().commit();
				}
				else
				{
					conn().rollback();
				}
				conn().setAutoCommit(true);
				this.inTransaction = false;
				return -1;
			}
			if (text.startsWith("set isolation to"))
			{
				String level = text.substring(16).trim();
				// Only DIRTY READ, COMMITTED READ and REPEATABLE READ are accepted; any other
				// level is refused with -201. That includes CURSOR STABILITY and COMMITTED READ
				// LAST COMMITTED, which a real server accepts.
				int iso = level.equals("dirty read") ? Connection.TRANSACTION_READ_UNCOMMITTED
					: level.equals("committed read") ? Connection.TRANSACTION_READ_COMMITTED
					: level.equals("repeatable read") ? Connection.TRANSACTION_REPEATABLE_READ : -1;
				if (iso == -1)
				{
					throw new ServerError(-201, "42000", "A syntax error has occurred.");
				}
				conn().setTransactionIsolation(iso);
				return -1;
			}
			if (text.startsWith("database "))
			{
				useDatabase(sql.trim().substring(9).trim());
				return -1;
			}
			try (Statement s = conn().createStatement())
			{
				return s.execute(translate(sql)) ? -1 : s.getUpdateCount();
			}
		}

		void prepare(int id, String sql) throws IOException, SQLException, ServerError
		{
			if (sql.trim().toLowerCase().matches("(begin|commit|rollback|set isolation|database)\\b.*"))
			{
				// a session statement runs as a command when it is executed
				this.commands.put(id, sql);
				this.types.put(id, new String[0]);
				begin(DESCRIBE);
				this.reply.writeByte(0);
				this.reply.writeInt(0);
				this.reply.writeInt(0);
				send();
				return;
			}
			PreparedStatement ps = conn().prepareStatement(translate(sql));
			this.statements.put(id, ps);
			ResultSetMetaData md = ps.getMetaData();
			int columns = (md == null) ? 0 : md.getColumnCount();
			String[] typeNames = new String[columns];
			begin(DESCRIBE);
			this.reply.writeByte(columns > 0 ? 1 : 0);
			this.reply.writeInt(ps.getParameterMetaData().getParameterCount());
			this.reply.writeInt(columns);
			for (int i = 1; i <= columns; i++)
			{
				typeNames[i - 1] = informixType(conn(), md, i);
				writeString(md.getColumnLabel(i).toLowerCase());
				writeString(typeNames[i - 1]);
				this.reply.writeInt(md.getPrecision(i));
				this.reply.writeInt(md.getScale(i));
				this.reply.writeByte(md.isNullable(i) == ResultSetMetaData.columnNoNulls ? 0 : 1);
				writeString(md.getTableName(i).toLowerCase());
				writeString(md.getSchemaName(i).toLowerCase());
			}
			this.types.put(id, typeNames);
			send();
		}

		PreparedStatement statement(int id) throws ServerError
		{
			PreparedStatement ps = this.statements.get(id);
			if (ps == null)
			{
				throw new ServerError(-410, "HY000", "Prepare statement failed or was not executed.");
			}
			return ps;
		}

		void execute(int id) throws IOException, SQLException, ServerError
		{
			if (this.commands.containsKey(id))
			{
				this.request.readInt();
				done(command(this.commands.get(id)));
				return;
			}
			PreparedStatement ps = statement(id);
			int count = this.request.readInt();
			for (int i = 1; i <= count; i++)
			{
				bind(ps, i);
			}
			if (this.types.get(id).length > 0)
			{
				ResultSet old = this.cursors.remove(id);
				if (old != null)
				{
					old.close();
				}
				this.cursors.put(id, ps.executeQuery());
				done(-1);
			}
			else
			{
				done(ps.executeUpdate());
			}
		}

		void bind(PreparedStatement ps, int i) throws IOException, SQLException
		{
			int tag = this.request.readByte();
			switch (tag)
			{
				case NULL: ps.setNull(i, Types.NULL); break;
				case INT: ps.setInt(i, this.request.readInt()); break;
				case LONG: ps.setLong(i, this.request.readLong()); break;
				case DOUBLE: ps.setDouble(i, Double.longBitsToDouble(this.request.readLong())); break;
				case DECIMAL: ps.setBigDecimal(i, new BigDecimal(readString())); break;
				case BYTES:
					byte[] b = new byte[this.request.readInt()];
					this.request.readFully(b);
					ps.setBytes(i, b);
					break;
				case DATE: ps.setDate(i, java.sql.Date.valueOf(readString())); break;
				case TIME: ps.setTime(i, java.sql.Time.valueOf(readString())); break;
				case TIMESTAMP: ps.setTimestamp(i, java.sql.Timestamp.valueOf(readString())); break;
				case BOOLEAN: ps.setBoolean(i, this.request.readByte() != 0); break;
				default: ps.setString(i, readString()); break;
			}
		}

		/**
		 * Rows of an open cursor: at most max of them (any number for 0) whose encoded size fits
		 * buffer bytes (any size for 0), and at least one.
		 */
		void fetch(int id, int max, int buffer) throws IOException, SQLException, ServerError
		{
			ResultSet rs = this.cursors.get(id);
			if (rs == null)
			{
				throw new ServerError(-400, "24000", "Fetch attempted on unopen cursor.");
			}
			String[] typeNames = this.types.get(id);
			boolean more = true;
			int bytes = 0;
			for (int n = 0; (max == 0 || n < max) && (buffer == 0 || n == 0 || bytes < buffer); n++)
			{
				if (!rs.next())
				{
					more = false;
					break;
				}
				begin(TUPLE);
				for (int i = 1; i <= typeNames.length; i++)
				{
					writeValue(rs, i, typeNames[i - 1]);
				}
				bytes += this.replyBytes.size();
				send();
			}
			begin(END);
			this.reply.writeByte(more ? 1 : 0);
			send();
		}

		void writeValue(ResultSet rs, int i, String type) throws IOException, SQLException
		{
			Object value = rs.getObject(i);
			if (value == null)
			{
				this.reply.writeByte(NULL);
				return;
			}
			if (type.matches("(LIST|SET|MULTISET)\\(.*"))
			{
				// a collection: the number of elements, then each as a value of the element type
				java.sql.Array array = rs.getArray(i);
				this.reply.writeByte(LIST);
				this.reply.writeInt(((Object[]) array.getArray()).length);
				ResultSet elements = array.getResultSet();
				while (elements.next())
				{
					writeValue(elements, 2, element(type));
				}
			}
			else if (type.equals("INTEGER") || type.equals("SMALLINT") || type.equals("SERIAL"))
			{
				this.reply.writeByte(INT);
				this.reply.writeInt(rs.getInt(i));
			}
			else if (type.equals("INT8") || type.equals("BIGINT") || type.equals("SERIAL8") || type.equals("BIGSERIAL"))
			{
				this.reply.writeByte(LONG);
				this.reply.writeLong(rs.getLong(i));
			}
			else if (type.equals("FLOAT") || type.equals("SMALLFLOAT"))
			{
				this.reply.writeByte(DOUBLE);
				this.reply.writeLong(Double.doubleToLongBits(rs.getDouble(i)));
			}
			else if (type.startsWith("DECIMAL") || type.startsWith("MONEY"))
			{
				this.reply.writeByte(DECIMAL);
				writeString(rs.getBigDecimal(i).toPlainString());
			}
			else if (type.equals("DATE"))
			{
				this.reply.writeByte(DATE);
				writeString(rs.getDate(i).toString());
			}
			else if (type.matches("DATETIME (HOUR|MINUTE|SECOND).*"))
			{
				this.reply.writeByte(TIME);
				writeString(rs.getTime(i).toString());
			}
			else if (type.startsWith("DATETIME"))
			{
				this.reply.writeByte(TIMESTAMP);
				writeString(rs.getTimestamp(i).toString());
			}
			else if (type.equals("BOOLEAN"))
			{
				this.reply.writeByte(BOOLEAN);
				this.reply.writeByte(rs.getBoolean(i) ? 1 : 0);
			}
			else if (type.equals("BYTE"))
			{
				byte[] b = rs.getBytes(i);
				this.reply.writeByte(BYTES);
				this.reply.writeInt(b.length);
				this.reply.write(b);
			}
			else if (type.equals("BLOB") || type.equals("CLOB"))
			{
				boolean blob = type.equals("BLOB");
				Object data = blob ? rs.getBytes(i) : rs.getString(i);
				long handle = this.nextLob++;
				this.lobs.put(handle, data);
				this.reply.writeByte(blob ? BLOB : CLOB);
				this.reply.writeLong(handle);
				this.reply.writeLong(blob ? ((byte[]) data).length : ((String) data).length());
			}
			else
			{
				this.reply.writeByte(STRING);
				writeString(rs.getString(i));
			}
		}

		void close(int id, boolean release) throws IOException, SQLException
		{
			ResultSet rs = this.cursors.remove(id);
			if (rs != null)
			{
				rs.close();
			}
			if (release)
			{
				PreparedStatement ps = this.statements.remove(id);
				this.types.remove(id);
				this.commands.remove(id);
				if (ps != null)
				{
					ps.close();
				}
			}
			done(0);
		}

		/**
		 * An XA request: the Xid (but for XA_RECOVER) and flags. An error carries the XAException
		 * error code.
		 */
		void xa(int kind) throws IOException, SQLException, ServerError
		{
			if (kind == XA_RECOVER)
			{
				this.request.readInt();
				begin(XIDS);
				synchronized (branches)
				{
					int prepared = 0;
					for (Branch b : branches.values())
					{
						prepared += b.prepared ? 1 : 0;
					}
					this.reply.writeInt(prepared);
					for (Branch b : branches.values())
					{
						if (b.prepared)
						{
							this.reply.writeInt(b.formatId);
							this.reply.writeInt(b.gtrid.length);
							this.reply.write(b.gtrid);
							this.reply.writeInt(b.bqual.length);
							this.reply.write(b.bqual);
						}
					}
				}
				send();
				return;
			}
			Branch xid = new Branch();
			xid.formatId = this.request.readInt();
			xid.gtrid = new byte[this.request.readInt()];
			this.request.readFully(xid.gtrid);
			xid.bqual = new byte[this.request.readInt()];
			this.request.readFully(xid.bqual);
			int flags = this.request.readInt();
			String key = xid.formatId + Arrays.toString(xid.gtrid) + Arrays.toString(xid.bqual);
			synchronized (branches)
			{
				Branch b = branches.get(key);
				if (kind == XA_START && (flags & (XAResource.TMJOIN | XAResource.TMRESUME)) == 0)
				{
					if (b != null)
					{
						throw new ServerError(-8, "XA000", "Duplicate transaction branch.");
					}
					if (this.databaseName == null || this.active != null || this.inTransaction)
					{
						throw new ServerError(-6, "XA000", "No branch can start now.");
					}
					xid.conn = database(this.databaseName);
					xid.conn.setAutoCommit(false);
					branches.put(key, xid);
					this.active = xid;
				}
				else if (b == null)
				{
					throw new ServerError(-4, "XA000", "Unknown transaction branch.");
				}
				else if (kind == XA_START)
				{
					this.active = b;
				}
				else if (kind == XA_END)
				{
					if (this.active != b)
					{
						throw new ServerError(-6, "XA000", "The branch is not this session's.");
					}
					this.active = null;
				}
				else if (b == this.active || (kind == XA_COMMIT && (flags & XAResource.TMONEPHASE) == 0 && !b.prepared))
				{
					throw new ServerError(-6, "XA000", "The branch is not ready for this.");
				}
				else if (kind == XA_PREPARE)
				{
					b.prepared = true;
				}
				else
				{
					if (kind == XA_COMMIT)
					{
						b.conn.commit();
					}
					else
					{
						b.conn.rollback();
					}
					b.conn.close();
					branches.remove(key);
				}
			}
			done(XAResource.XA_OK);
		}

		/**
		 * Part of a large object: bytes of a BLOB, characters of a CLOB, from a 0-based offset.
		 */
		void lobRead() throws IOException, ServerError
		{
			long handle = this.request.readLong();
			int offset = (int) this.request.readLong();
			int length = this.request.readInt();
			Object data = this.lobs.get(handle);
			if (data == null)
			{
				throw new ServerError(-9810, "HY000", "Invalid large object handle.");
			}
			begin(LOB_DATA);
			if (data instanceof byte[])
			{
				byte[] b = (byte[]) data;
				int n = Math.max(0, Math.min(length, b.length - offset));
				this.reply.writeInt(n);
				this.reply.write(b, offset, n);
			}
			else
			{
				String s = (String) data;
				writeString(s.substring(Math.min(offset, s.length()), Math.min(s.length(), offset + length)));
			}
			send();
		}
	}
}
