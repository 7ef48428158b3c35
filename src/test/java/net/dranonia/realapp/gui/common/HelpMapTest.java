package net.dranonia.realapp.gui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.HelpSet;

import net.dranonia.realapp.util.Utility;

import org.junit.Test;

/**
 * Checks the help the screens open: every help id in the code is in the help set's map.
 */
public class HelpMapTest {

	/** A help id literal, as passed to createImageButton and openHelp */
	private static final Pattern HELP_ID = Pattern.compile("\"((screen|benchmarking|app)\\.help\\.[^\"]*)\"");

	/**
	 * Every help id the code opens is valid in the map of the help set GuiHelper.openHelp loads.
	 */
	@Test
	public void testEveryHelpIdIsInTheMap() throws Exception {
		HelpSet hs = new HelpSet(null, HelpMapTest.class.getResource("/net/dranonia/realapp/resources/helpFiles/apphelp-hs.xml"));
		List ids = new ArrayList();
		collectHelpIds(new File("src/main/java"), ids);
		assertFalse(ids.isEmpty());
		for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
			String id = (String)iterator.next();
			assertTrue(id, hs.getCombinedMap().isValidID(id, hs));
		}
	}

	/**
	 * Adds the help id literals of every .java file under dir to ids.
	 */
	private void collectHelpIds(File dir, List ids) {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				collectHelpIds(files[i], ids);
			}
			else if (files[i].getName().endsWith(".java")) {
				Matcher matcher = HELP_ID.matcher(Utility.getContents(files[i]));
				while (matcher.find()) {
					ids.add(matcher.group(1));
				}
			}
		}
	}
}
