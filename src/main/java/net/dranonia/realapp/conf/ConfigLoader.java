/*
 * Opens classpath resources as streams, trying a given class loader first and then the system
 * class loader, and throwing IOException when neither finds the resource. getInputStream runs the
 * same lookup with the loader of this class. getInputStreamx also tries the thread's context
 * loader as a third step, and it logs failures instead of throwing, so it returns null when no
 * loader finds the path.
 */
package net.dranonia.realapp.conf;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class ConfigLoader {

	private Logger logger;

	public ConfigLoader() {
		logger = Logger.getLogger(net.dranonia.realapp.conf.ConfigLoader.class);	
	}
	
	public static InputStream getResourceAsStream(ClassLoader loader, String resource)
			throws IOException {
      InputStream in = null;

      // A null loader skips straight to the system class loader.
      if (loader != null) {
          in = loader.getResourceAsStream(resource);
      }

      if (in == null) {
          in = ClassLoader.getSystemResourceAsStream(resource);
      }

      if (in == null) {
          throw new IOException("Could not find resource " + resource);
      }

      // The stream is open, and the caller must close it.
      return in;
  }
  

	public InputStream getInputStream(String path) throws Exception {
		return getResourceAsStream(this.getClass().getClassLoader(), path);
		
	}
	

	public InputStream getInputStreamx(String path) throws Exception {
        //Create stream to read from
        InputStream inputXMLFileStream = null;

        try {
            inputXMLFileStream =
                    this.getClass().getClassLoader().
                    getResourceAsStream(path);

            // Try the system class loader
            if (inputXMLFileStream == null) {
              inputXMLFileStream =
                      ClassLoader.getSystemResourceAsStream(path);
            }
            
            // Try the thread's context class loader
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (inputXMLFileStream == null) {
              // If the thread has no context loader, cl is null and this call throws; the catch
              // logs that and the method returns null.
              inputXMLFileStream = cl.getResourceAsStream(path);
            }
            
        } catch (Exception ex) {
            logger.error(ex);
        }
        return inputXMLFileStream;
	}
	
}
