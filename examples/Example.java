/*
 * Example: connects through DriverManager, creates a table, inserts rows with a
 * PreparedStatement and prints a query's rows. The README runs it against the stand-in server.
 */
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		String url = (args.length > 0) ? args[0]
			: "jdbc:weblogic:informix://127.0.0.1:9088;informixServer=ol_informix;databaseName=demo";
		// Loads the driver class by name so that DriverManager can find it for this URL.
		Class.forName("weblogic.jdbc.informix.InformixDriver");
		try (Connection c = DriverManager.getConnection(url, "informix", "in4mix"))
		{
			Statement s = c.createStatement();
			// The serial column gives each inserted row its id.
			s.executeUpdate("create table fruit (id serial, name varchar(20), price money(6,2))");
			PreparedStatement p = c.prepareStatement("insert into fruit (name, price) values (?, ?)");
			String[] names = { "apple", "pear", "plum" };
			for (int i = 0; i < names.length; i++)
			{
				p.setString(1, names[i]);
				// Prices grow by 0.75 a row: apple 0.75, pear 1.50, plum 2.25.
				p.setBigDecimal(2, new BigDecimal("0.75").multiply(BigDecimal.valueOf(i + 1)));
				p.executeUpdate();
			}
			// Ordering by the serial id prints the rows in the order they were inserted.
			ResultSet r = s.executeQuery("select id, name, price from fruit order by id");
			while (r.next())
			{
				System.out.println(r.getInt(1) + " " + r.getString(2) + " " + r.getBigDecimal(3));
			}
		}
	}
}
