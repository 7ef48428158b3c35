/*
 * Converts between database BLOB values and ImageDataVO objects for iBATIS mapped statements.
 * Reading copies the whole blob into a byte array. Writing streams the VO's bytes as a binary
 * parameter, and a null VO or null byte array is sent as a null stream of length 0.
 */
package net.dranonia.realapp.dao;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.io.ByteArrayInputStream;
import java.sql.Blob;
import java.sql.SQLException;

import net.dranonia.realapp.vo.ImageDataVO;

public class ImageTypeHandlerCallback
  implements TypeHandlerCallback {

  public Object getResult(ResultGetter getter) throws SQLException {
	  byte[] data = null;
	  try {
		  Blob blob = getter.getBlob();
		  if (blob != null) {
		      // Blob positions start at 1, so getBytes(1, len) copies every byte; the int cast
		      // limits this to blobs under 2^31 bytes.
		      int len = (int) blob.length();
		      data = blob.getBytes(1, len);
		      for (int i= 0; i < len; i++) {
		    	  byte b = data[i];
		      }
		  }
      } catch (Exception e) {
      }	  
	  // A SQL NULL blob yields an ImageDataVO holding null, never null itself.
	  ImageDataVO imageData = new ImageDataVO(data);
      return imageData;
  }

  public void setParameter(ParameterSetter setter, Object parameter) throws SQLException {
	  if (parameter != null) {
		  ImageDataVO imageData = (ImageDataVO)parameter;
		  byte[] data = imageData.getBytes();
		  ByteArrayInputStream inputStream = data == null ? null : new ByteArrayInputStream(data);
		  setter.setBinaryStream(inputStream, data == null ? 0 : data.length);    
	  } else {
		  setter.setBinaryStream(null, 0);
	  }
  }

  public Object valueOf(String s) {
      byte[] data = null;
      if (s != null) {
    	  // Converts with the platform default charset.
    	  data = s.getBytes();
      }
      ImageDataVO imageData = new ImageDataVO(data);
      return imageData;
  }
}
