package net.dranonia.realapp.util;

import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * This class is used to provide generic utility functions that the application
 * requires. Its primary purpose is to provide a centralized place for shared
 * functionality over the whole application.
 */
public class Utility {
	private static Logger logger = Logger.getLogger(Utility.class);

	/**
	 * This method is used to round a value to a precision of 1/nearest. Ie:
	 * 
	 * nearest 100 keeps two decimal places: 354.326 => 354.33
	 * 
	 * @param value
	 * @param nearest
	 * @return
	 */
	public static double roundToTheNearest(double value, double nearest) {
		// Example: 354.326 with nearest 100 gives 35432.6, rounded to 35433, giving 354.33. With
		// nearest 0.1 it gives 350. Math.round rounds halves upward, so -2.5 becomes -2. A nearest
		// of 0 yields NaN.
		double valueMultiplied = value * (nearest);
		double valueRounded = Math.round(valueMultiplied);
		double valueDivided = (valueRounded / (nearest));
		return valueDivided;
	}

	/**
	 * Increment the specified value by the percentage given:
	 * <p>
	 * Example:
	 * 
	 * 100(value) with an inc of 5 (percent) - Should return 105
	 * 
	 * @param value
	 *            Base value with which to increment by percentage point.
	 * @param percentagePoint
	 *            Percentage point with which to increment by.
	 * @return double The incremented value.
	 */
	public static double incrementByPercent(double value, double percentagePoint) {
		double increasedValue = value;

		// bail if no increment
		if (value == 0 || percentagePoint == 0) {
			return increasedValue;
		} else {
			double percentage = value * (percentagePoint) / 100;
			increasedValue += percentage;
		}

		return increasedValue;
	}

	/**
	 * This method is used to remove the decimal and following places from a
	 * string being passed to it. This sort of value needs to be removed from
	 * MS-Excel data values.
	 * 
	 * @param valueObject
	 * @return
	 */
	public static String removeDecimal(Object valueObject) {
		String value = null;

		if (valueObject != null && (valueObject instanceof String)) {
			value = (String) valueObject;
		}

		// do stripping
		if (value != null && value.indexOf(".") > 0) {
			value = value.substring(0, value.indexOf("."));
		}

		return value;
	}

	/**
	 * Return the yearly expense based on the frequency of the expense:
	 * frequency 1 is multiplied by 12, frequency 2 by 4, any other is taken
	 * as is.
	 * 
	 * @param expense
	 * @param frequencyId
	 * @return double
	 */
	public static double getExpenseByOccurance(double expense, long frequencyId) {
		double value = 0d;

		// Example: an expense of 100 gives 1200 for frequency 1 and 400 for frequency 2. Any other
		// id, including an unknown one, returns 100.
		if (frequencyId == 1L) {
			value = expense * 12;
		} else if (frequencyId == 2L) {
			value = expense * 4;
		} else {
			value = expense;
		}

		return value;

	}

	/**
	 * This extracts the contents of a file from its java.io.File hook.
	 * 
	 * @param aFile
	 * @return
	 */
	public static String getContents(File aFile) {
		// Every line, the last included, ends with the platform separator. On a read error the
		// error is logged and whatever was read so far is returned, so callers cannot tell a
		// failure from an empty file.
		StringBuffer contents = new StringBuffer(25000);

		// declared here only to make visible to finally clause
		BufferedReader input = null;
		try {
			// use buffering, reading one line at a time
			// FileReader always assumes default encoding is OK!
			input = new BufferedReader(new FileReader(aFile));
			String line = null; // not declared within while loop
			/*
			 * readLine is a bit quirky : it returns the content of a line MINUS
			 * the newline. it returns null only for the END of the stream. it
			 * returns an empty String if two newlines appear in a row.
			 */
			while ((line = input.readLine()) != null) {
				contents.append(line);
				contents.append(System.getProperty("line.separator"));
			}
		} catch (FileNotFoundException ex) {
			logger.error(ex);
		} catch (IOException ex) {
			logger.error(ex);
		} finally {
			try {
				if (input != null) {
					// flush and close both "input" and its underlying
					// FileReader
					input.close();
				}
			} catch (IOException ex) {
				logger.error(ex);
			}
		}

		return contents.toString();
	}

	/**
	 * Does a null check on a string, and returns "" if null. Additionally if
	 * not null the string is trimmed.
	 * 
	 * @param value
	 * @return
	 */
	public static String getStringValue(String value) {
		if (value != null) {
			value = value.trim();
		} else {
			value = "";
		}

		return value;
	}

	/**
	 * Hash of a double for hashCode methods whose equals compares with ==, so 0.0 and -0.0 hash
	 * alike.
	 */
	public static int hashDouble(double value) {
		return hashLong(Double.doubleToLongBits(value == 0.0 ? 0.0 : value));
	}

	public static int hashLong(long value) {
		return (int) (value ^ (value >>> 32));
	}

	/**
	 * Get an InputStream handle for a report file.
	 * 
	 * @param filename
	 * @return
	 */
	public static InputStream getReportFile(String filename) {
		InputStream input = null;
		// Tries this class's loader first, then the system loader. Returns null when neither finds
		// the name, and the caller must close the stream.
		input = Utility.class.getClassLoader().getResourceAsStream(filename);

		if (input == null) {
			input = ClassLoader.getSystemResourceAsStream(filename);
		}

		return input;
	}

	/**
	 * Get java.awt.Image object to a file.
	 * 
	 * @param filename
	 * @return
	 */
	public static Image getImageFile(String filename) {
		Image image = null;
		InputStream input = null;

		try {
			input = Utility.class.getClassLoader().getResourceAsStream(
					filename);

			if (input == null) {
				input = ClassLoader.getSystemResourceAsStream(filename);
			}
			// A missing resource leaves input null, which ImageIO.read rejects; that is caught
			// here, so the method returns null.
			image = ImageIO.read(input);
		} catch (Exception ex) {
			logger.error(ex);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ex) {
				logger.error(ex);
			}
		}

		return image;
	}

	/**
	 * Clear StringBuffer.
	 * 
	 * @param buffer
	 */
	public static void clearBuffer(StringBuffer buffer) {
		if (buffer != null) {
			buffer.delete(0, buffer.length());
		}
	}

	/**
	 * Add two objects. Objects must be toStringable.
	 */
	public static String add(Object string1, Object string2) {
		// StringBuffer.append writes "null" for a null argument, so nulls never throw here.
		StringBuffer buffer = new StringBuffer(2000);
		buffer.append(string1);
		buffer.append(string2);

		return buffer.toString();
	}

	/**
	 * Add four objects. Objects must be toStringable.
	 */
	public static String add(Object string1, Object string2, Object string3,
			Object string4) {
		StringBuffer buffer = new StringBuffer(2000);
		buffer.append(string1);
		buffer.append(string2);
		buffer.append(string3);
		buffer.append(string4);

		return buffer.toString();
	}

	/**
	 * Add six objects. Objects must be toStringable.
	 */
	public static String add(Object string1, Object string2, Object string3,
			Object string4, Object string5, Object string6) {
		
		StringBuffer buffer = new StringBuffer(2000);
		buffer.append(string1);
		buffer.append(string2);
		buffer.append(string3);
		buffer.append(string4);
		buffer.append(string5);
		buffer.append(string6);
		

		return buffer.toString();
	}	
	
	
	/**
	 * Append an int value to a string.
	 */
	public static String add(String string1, int value2) {
		StringBuffer buffer = new StringBuffer(2000);
		buffer.append(string1);
		buffer.append(value2);

		return buffer.toString();
	}

	/**
	 * Append a string to a double value.
	 */
	public static String add(double value1, String value2) {
		StringBuffer buffer = new StringBuffer(2000);
		// The double is appended in Double.toString form, so 5 becomes "5.0".
		buffer.append(value1);
		buffer.append(value2);

		return buffer.toString();
	}
	
	/**
     * This method is used to serialize the application installation
     * date to serialized form. The date is then used to determine how
     * long the application has been installed on the client system.
     * 
     * @param theDate - Installation date of the application on the
     * client system.
     */
    public static void serializeInstallationDate(Date theDate)
    {
        try
        {
            // Save date to disk.
            FileOutputStream out = new FileOutputStream(System.getProperty("user.home") + "/rbid.ser");
            ObjectOutputStream s = new ObjectOutputStream(out);
            s.writeObject(theDate);
            s.flush();
        }
        catch (Throwable er)
        {
            System.out.println("Error in ser :" + er.getMessage());
        }
    }
    
    /**
     * This method is used to de-serialize the installation date of this 
     * application.
     * 
     * @return Date - The installation date of this application. If this
     * method returns null, then no date has been serialized.
     */
    public static Date deSerializeInstallationDate()
    {
        Date installationDate = null;

        try
        {
            FileInputStream in = new FileInputStream(System.getProperty("user.home") + "/rbid.ser");
            ObjectInputStream s = new ObjectInputStream(in);
            // Any failure, whether the file is missing, unreadable or holds another type, returns
            // null; callers cannot tell "never saved" from "unreadable".
            installationDate = (Date)s.readObject();
        }
        catch (Throwable e)
        {
        }

        return installationDate;
    }  
    
    /**
	 * This method is used to capture a stack trace and return it as a string.
	 * 
	 * @param aThrowable -
	 *            this throwable is deciphered for the stack trace.
	 * @return
	 */
	public static String getStackTrace(Throwable aThrowable) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		// aThrowable must not be null.
		aThrowable.printStackTrace(printWriter);
		return result.toString();
	}
}
