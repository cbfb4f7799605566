package gs.db;

import gs.xml.dbXML2;

import java.io.StringReader;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * A record of a table, kept in fields, with its XML side. Each subclass hands over its table
 * description in defineObject(): tablename, all the fields, their SQL quotes q ("'" for text, ""
 * for numbers), keys, normal fields (text) and critical ones (which hold XML).
 */
public abstract class xdatabase {
	public static dbXML2 dbx = new dbXML2();
	public Hashtable fields = new Hashtable();
	protected String tablename, allfields;
	protected String[] all, q, keys, normal, critical;

	public xdatabase() {
		defineObject();
	}

	public abstract void defineObject();

	public abstract void setIdentification();

	public abstract String updateSQL() throws Exception;

	public abstract void sideEffectsUPDATE() throws Exception;

	public String getS(String name) {
		return getS(name, "");
	}

	public String getS(String name, String def) {
		Object v = fields.get(name);
		return v == null ? def : v.toString();
	}

	/** The records that match where (" WHERE ..."). */
	public ResultSet select(String where) throws Exception {
		return query.queryData("SELECT " + allfields + " FROM " + tablename + where);
	}

	/** Takes the fields of the first record. */
	public void fillFields(ResultSet rs) throws Exception {
		if (!rs.next()) throw new Exception("No such record in " + tablename);
		for (String f : all) {
			String v = rs.getString(f);
			fields.put(f, v == null ? "" : v);
		}
	}

	/** Inserts the record; an empty number is NULL. */
	public int add() throws Exception {
		List<Object> values = new ArrayList<>();
		String marks = "";
		for (int i = 0; i < all.length; i++) {
			values.add(value(i));
			marks += (i > 0 ? "," : "") + "?";
		}
		return database.update("INSERT INTO " + tablename + " (" + allfields + ") VALUES (" + marks + ")", values.toArray());
	}

	public int update() throws Exception {
		int n = gs.db.update.updateData(updateSQL());
		sideEffectsUPDATE();
		return n;
	}

	/** Sets the fields that the record holds, where the condition holds. */
	public String updateSQL(String where) {
		StringBuffer sql = new StringBuffer("UPDATE " + tablename + " SET ");
		String comma = "";
		for (int i = 0; i < all.length; i++) {
			if (!fields.containsKey(all[i])) continue;
			String v = (String) value(i);
			sql.append(comma).append(all[i]).append("=").append(v == null ? "NULL" : database.quote(v));
			comma = ",";
		}
		return sql.append(" WHERE ").append(where).toString();
	}

	private Object value(int i) {
		String v = getS(all[i]);
		return v.equals("") && q[i].equals("") ? null : v;
	}

	public void addNormalTextFields(Document doc, Element e) {
		for (String f : normal) dbx.addMyTextNode(doc, e, f, getS(f));
	}

	public void addNormalTextFields(Document doc, Element e, ResultSet rs) throws Exception {
		for (String f : normal) dbx.addMyTextNode(doc, e, f, rs.getString(f));
	}

	public void addSubTree(Document doc, Element e) throws Exception {
		for (String f : critical) addXML(doc, e, f, getS(f));
	}

	public void addSubTree(Document doc, Element e, ResultSet rs) throws Exception {
		for (String f : critical) addXML(doc, e, f, rs.getString(f));
	}

	/** Adds a field that holds XML as a subtree. */
	void addXML(Document doc, Element e, String name, String xml) throws Exception {
		if (xml == null || xml.trim().equals("")) return;
		Document sub = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		e.appendChild(doc.importNode(sub.getDocumentElement(), true));
	}

	public void addSelectedFields(Document doc, Element e, ResultSet rs, String[] names, String[] types) throws Exception {
		for (String n : names) dbx.addMyTextNode(doc, e, n, rs.getString(n));
	}

	/** Names the page's layout: the course and the kind of page. */
	public void addLayouts(Document doc, Element courseElement, String course, String kind) {
		Element layout = dbx.addMyNode(doc, courseElement, "layout");
		dbx.addMyTextNode(doc, layout, "course", course);
		dbx.addMyTextNode(doc, layout, "kind", kind);
	}
}
