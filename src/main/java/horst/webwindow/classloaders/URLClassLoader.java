package horst.webwindow.classloaders;

import horst.webwindow.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class URLClassLoader extends ClassLoader {
	
	private Hashtable classes = new Hashtable();
	private String urlString;
	private char classNameReplacementChar;
	private boolean bReadingJar;
	
	public void setURLString(String urlString) {
		this.urlString = urlString;
	}
	
	public void setClassNameReplacementChar(char classNameReplacementChar) {
		this.classNameReplacementChar = classNameReplacementChar;
	}

	protected String formatClassName(String name) {
		String classFileName;
		if (classNameReplacementChar == '\u0000') {
			classFileName = name.replace('.', '/') + ".class";
		} else {
			classFileName = name.replace('.', classNameReplacementChar) + ".class";
		}
		return classFileName;
	}

	protected byte[] loadClassBytes(String name) {
		String classFileName = formatClassName(name);
		if (bReadingJar) {
			return readJAREntry(classFileName);
		} else {
			try {
				URL url = new URL(urlString + "/" + classFileName);
				URLConnection connection = url.openConnection();
				InputStream input = connection.getInputStream();
				int contentLength = connection.getContentLength();
				byte[] buffer = new byte[contentLength];
				int offset = 0;
				do {
					try {
						offset += input.read(buffer, offset, contentLength - offset);
					} catch(IOException ioe) {
						Util.debugOut("URLClassLoader :" + ioe.getMessage());
						break;
					}	
				} while (offset < contentLength);
				input.close();
				return buffer;
			}
			catch (Exception e) {
				return null;
			}
		}
	}
	
	public Class loadClass(String className) throws ClassNotFoundException {
		return loadClass(className, true);
	}
	
	public synchronized Class loadClass(String className, boolean resolve) throws ClassNotFoundException {
		Class result = (Class) classes.get(className);
		if (result != null) {
			return result;
		}
		try {
			result = super.findSystemClass(className);
			return result;
		} catch (ClassNotFoundException cnfe) {
			;
		}
		byte classBytes[] = loadClassBytes(className);
		if (classBytes == null) {
			throw new ClassNotFoundException();
		}
		try {
			result = defineClass(null, classBytes, 0, classBytes.length);
			if (result == null) throw new ClassFormatError();
		} catch (Exception e) {
			throw new ClassFormatError();
		}
		if (resolve) {
			resolveClass(result);
		}
		classes.put(className, result);
		return result;
	}
	
	//Burde den v√¶re synchronized eller er det okay ???
	public synchronized void loadJAR(String URLString, String loadString) throws Exception {
		bReadingJar = true;
		String jarURLString;
		String slash = "/";
		String space = "";
		if (URLString.endsWith(slash)) {
			jarURLString = URLString + loadString;
		} else {
			jarURLString = URLString + slash + loadString;
		}
		setURLString(jarURLString);
		URL jarURL = Util.getURL(jarURLString);
		if (jarURL != null) {
			try {
				ZipInputStream zis = new ZipInputStream(jarURL.openStream());
				ZipEntry entry = null;
				while ((entry = zis.getNextEntry()) != null) {
					String classfile = entry.getName();
					if (classfile.endsWith(".class")) {
						String className = classfile.substring(0, classfile.length() - 6).replace('/', '.');
						Class result = (Class) this.classes.get(className);
						if (result != null) {
							continue;
						}
						try {
							result = super.findSystemClass(className);
						} catch (ClassNotFoundException cnfe) {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							int i;
							while ((i = zis.read()) >= 0) {
								baos.write(i);
							}
							byte classBytes[] = baos.toByteArray();
							result = defineClass(className, classBytes, 0, classBytes.length);
							if (result != null) {
								classes.put(className, result);
							}
						}
					}
				}
				zis.close();
			} catch(ZipException ze) {
			} catch (IOException ioe) {
				Util.debugOut("IOException!");
			}
		}
		bReadingJar = false;
	}

	byte[] readJAREntry(String loadString) {
		byte[] classBytes = new byte[0];
		try {
			URL jarURL = Util.getURL(urlString);
			ZipInputStream zis = new ZipInputStream(jarURL.openStream());
			ZipEntry entry = null;
			while ((entry = zis.getNextEntry()) != null) {
				if (entry.getName().equalsIgnoreCase(loadString)) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int i;
					while ((i = zis.read()) >= 0) {
						baos.write(i);
					}
					classBytes = baos.toByteArray();
					break;
				}
			}
			zis.close();
		} catch(ZipException ze) {
			Util.debugOut("readJAREntry ZipException!");
		} catch (IOException ioe) {
			Util.debugOut("readJAREntry IOException!");
		}
		return classBytes;
	}

}

// EOF
