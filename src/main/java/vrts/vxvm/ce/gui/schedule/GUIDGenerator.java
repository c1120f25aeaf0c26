/*
 * Builds 16-byte time-based identifiers through one shared instance: each call combines an
 * adjusted timestamp, a clock sequence and a random 6-byte node id. The last time and the clock
 * sequence are loaded from a state file in the working directory when the instance is built, and
 * written back after every identifier so a later run continues from them. getTime and the state
 * write both run under the lock taken in generateGUID.
 */
package vrts.vxvm.ce.gui.schedule;

import java.io.RandomAccessFile;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

public class GUIDGenerator
{
	private static GUIDGenerator m_guidGenerator = null;
	private Object m_lockObject;

	private String STATE_FILENAME = "guid.state";
	private short m_clockSequence = 0;
	private byte[] m_nodeId = null;
	private short m_timeAdjust = 0;
	private long m_timeLast = 0;

	private GUIDGenerator()
	{
		// If the state file is missing or unreadable, the clock sequence starts from a random
		// value and m_timeLast stays 0.
		if (!readStateFile())
		{
			m_clockSequence = generateRandom();
		}

		// The node id is drawn fresh for each instance and is never stored in the state file.
		m_nodeId = generateCryptoRandom();
		m_lockObject = new Object();
	}

	public static GUIDGenerator getInstance()
	{
		if (m_guidGenerator == null)
		{
			m_guidGenerator = new GUIDGenerator();
		}
		return m_guidGenerator;
	}

	private short generateRandom()
	{
		byte[] b = new byte[2];
		long seed = System.currentTimeMillis() + new Object().hashCode();
		Random random = new Random(seed);
		random.nextBytes(b);
		// Puts b[1] in the high byte and adds b[0]; b[0] is sign-extended when added.
		return (short)((b[1]<<8) + b[0]);
	}

	private byte[] generateCryptoRandom()
	{
		byte[] b = new byte[6];
		try
		{
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			byte[] seed = random.generateSeed(20);
			random.setSeed(seed);
			random.nextBytes(b);

			// don't need to do this, but it
			// clearly identifies that the
			// node id is not a real
			// network id.

			b[5] |= 0x80;
		}
		catch (NoSuchAlgorithmException nsae)
		{
		}

		return b;
	}



	/**
	 * Create a new time-based GUID
	 */
	public byte[] generateGUID()
	{
		byte[] guid = new byte[16];

		synchronized (m_lockObject)
		{
			// The lock keeps m_timeLast, m_timeAdjust and m_clockSequence consistent between
			// concurrent callers.
			long t = getTime();

			// Set Time -- Byte[0] .. Byte[7]
			guid[0] = (byte)(t & 0xFF);
			// The time is written least significant byte first.
			guid[1] = (byte)((t >> 8) & 0xFF);
			guid[2] = (byte)((t >> 16) & 0xFF);
			guid[3] = (byte)((t >> 24) & 0xFF);
			guid[4] = (byte)((t >> 32) & 0xFF);
			guid[5] = (byte)((t >> 40) & 0xFF);
			guid[6] = (byte)((t >> 48) & 0xFF);
			guid[7] = (byte)((t >> 56) & 0xFF);
			guid[7] |= 0x10;	// Set version 1 GUID

			// Set Clock Sequence -- Byte[8] .. Byte[9]
			guid[8] = (byte)(m_clockSequence & 0xFFFF);
			guid[9] = (byte)((m_clockSequence >> 8) & 0x3FFF);
			guid[9] |= 0x80; // Set bits 6&7 to Variant 0x10 (0x10 = 10 binary)


			// Set Node ID -- Byte[10] .. Byte[15]
			System.arraycopy(m_nodeId, 0, guid, 10, 6);

			writeStateFile();
		}

		return guid;
	}

	private long getTime()
	{
		long t = 0;

		Date date = new Date();
		long msToCsSeconds = 10000;
		long msMaxEpoch = 122474402976710656L;
		boolean loop = false;
		int loopcount = 0;

		// Example: two calls within the same millisecond give the same t, so the second raises
		// m_timeAdjust to 1 and returns t + 1.
		t = (date.getTime() * msToCsSeconds) + msMaxEpoch;

		do
		{
			loop = false;
			if (t == m_timeLast)
			{
				// Up to 32767 GUIDs in the same tick get distinct offsets. After that the loop
				// re-reads the time until the tick changes.
				if (m_timeAdjust == 32767)
				{
					loop = true;
					t = (new Date().getTime() * msToCsSeconds) + msMaxEpoch;
				}
				else
					m_timeAdjust ++;
			}
			else if (t < m_timeLast)
			{
				// When the time moves backwards, the clock sequence is bumped instead; a wrap to 0
				// becomes 1 and resets the stored time.
				m_clockSequence ++;

				if (m_clockSequence == 0)
				{
					m_clockSequence = 1;
					m_timeAdjust = 0;
					m_timeLast = t;
				}
			}
			else
			{
				m_timeLast = t;
				m_timeAdjust = 0;
			}
		}
		while (loop);

		if (m_timeAdjust != 0)
		{
			t += m_timeAdjust;
		}

		return t;
	}

	private boolean readStateFile()
	{
		try
		{
			RandomAccessFile f = new RandomAccessFile(STATE_FILENAME, "r");

			// Reads a long then a short, the same order writeStateFile writes them.
			m_timeLast = f.readLong();
			m_clockSequence = f.readShort();

			f.close();

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private boolean writeStateFile()
	{
		try
		{
			RandomAccessFile f = new RandomAccessFile(STATE_FILENAME, "rw");

			f.writeLong(m_timeLast);
			f.writeShort(m_clockSequence);

			f.close();

			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
