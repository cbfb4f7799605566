package gs.html;

/**
 * The header and footer of every page of the grading system.
 */
public class Html {
	public static String header(String title) {
		return "<HTML><HEAD><TITLE>" + title + "</TITLE>\n"
			+ "<link rel='stylesheet' type='text/css' href='/Grading/styles.css'></HEAD>\n<BODY>";
	}

	public static String footer() {
		return "</BODY></HTML>";
	}
}
