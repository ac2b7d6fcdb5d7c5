/*
 * Holds one record of string fields (apn, source and destination address), a destination port,
 * five long time values, a protocol type, a response code and a response byte array, and carries
 * it through the JceStruct cycle. writeTo hands each field out under a fixed tag from 0 to 11, and
 * readFrom takes them back under the same tags, so any field that is added or reordered needs
 * matching tags in both methods. display prints each field under its name, and equals compares all
 * twelve fields.
 */
package speedmonitor;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.a_2;
import com.qq.taf.jce.b_2;
import com.qq.taf.jce.d;
import com.qq.taf.jce.e;

public final class IpMonitor extends JceStruct implements Cloneable{
	private static boolean assertionsDisabled;
	private String apn = "";
	private String srcIp = "";
	private String destIp = "";
	private int destPort = 0;
	private long connectTime = 0;
	private long testTime = 0;
	private long requestSendTime = 0;
	private long netWaitTime = 0;
	private long responseRecvReadTime = 0;
	private int protocolType = 0;
	private int respCode = 0;
	private byte[] respData = null;

	static {
		// Holds true when the JVM runs this class without assertions, which decides whether clone
		// below throws or returns null.
		assertionsDisabled = (!IpMonitor.class.desiredAssertionStatus());
	}

	public IpMonitor(){
		this.apn = this.apn;
		this.srcIp = this.srcIp;
		this.destIp = this.destIp;
		this.destPort = this.destPort;
		this.connectTime = this.connectTime;
		this.testTime = this.testTime;
		this.requestSendTime = this.requestSendTime;
		this.netWaitTime = this.netWaitTime;
		this.responseRecvReadTime = this.responseRecvReadTime;
		this.protocolType = this.protocolType;
		this.respCode = this.respCode;
		this.respData = this.respData;
	}
	@Override
	public final boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		IpMonitor other = (IpMonitor)obj;
		if (e.a(this.apn, other.apn))
			if (e.a(this.srcIp, other.srcIp))
				if (e.a(this.destIp, other.destIp))
					if (e.a(this.destPort, other.destPort))
						if (e.a(this.connectTime, other.connectTime))
							if (e.a(this.testTime, other.testTime))
								if (e.a(this.requestSendTime, other.requestSendTime))
									if (e.a(this.netWaitTime, other.netWaitTime))
										if (e.a(this.responseRecvReadTime, other.responseRecvReadTime))
											if (e.a(this.protocolType, other.protocolType))
												if (e.a(this.respCode, other.respCode))
													if (e.a(this.respData, other.respData))
														return true;
		return false;
	}
	@Override
	public final int hashCode()
	{
		try 
		{
			// Every call prints a stack trace and yields 0, so all instances share one hash value
			// even when equals tells them apart.
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}
	@Override
	public final Object clone()
	{
		Object copy = null;
		try
		{
			// Object.clone makes a shallow copy, so the copy and the original share the same
			// respData array.
			copy = super.clone();
		}
		catch (CloneNotSupportedException ex) {
			if (!assertionsDisabled) {
				throw new AssertionError();
			}
		}
		return copy;
	}
	@Override
	public final void writeTo(d out)
	{
		out.a(this.apn, 0);
		out.a(this.srcIp, 1);
		out.a(this.destIp, 2);
		out.a(this.destPort, 3);
		out.a(this.connectTime, 4);
		out.a(this.testTime, 5);
		out.a(this.requestSendTime, 6);
		out.a(this.netWaitTime, 7);
		out.a(this.responseRecvReadTime, 8);
		out.a(this.protocolType, 9);
		out.a(this.respCode, 10);
		// Tag 11 is skipped while respData is null; all other fields are written on every call.
		if (this.respData != null)
			out.a(this.respData, 11);
	}
	@Override
	public final void readFrom(b_2 in)
	{
		// Tags 0 to 5 are read with true and tags 6 to 11 with false; the numeric reads pass in
		// the field's current value, which is 0 on a fresh instance.
		this.apn = in.a(0, true);
		this.srcIp = in.a(1, true);
		this.destIp = in.a(2, true);
		this.destPort = in.a(this.destPort, 3, true);
		this.connectTime = in.a(this.connectTime, 4, true);
		this.testTime = in.a(this.testTime, 5, true);
		this.requestSendTime = in.a(this.requestSendTime, 6, false);
		this.netWaitTime = in.a(this.netWaitTime, 7, false);
		this.responseRecvReadTime = in.a(this.responseRecvReadTime, 8, false);
		this.protocolType = in.a(this.protocolType, 9, false);
		this.respCode = in.a(this.respCode, 10, false);
		// The one-byte array is built on the first read and is then shared by every instance
		// through the static field.
		if (defaultRespData == null)
		{
			defaultRespData = new byte[1];
			defaultRespData[0] = 0;
		}
		this.respData = in.a(defaultRespData, 11, false);
	}
	@Override
	public final void display(StringBuilder sb, int level){
		a_2 displayer = new a_2(sb, level);
		displayer.a(this.apn, "apn");
		displayer.a(this.srcIp, "srcIp");
		displayer.a(this.destIp, "destIp");
		displayer.a(this.destPort, "destPort");
		displayer.a(this.connectTime, "connectTime");
		displayer.a(this.testTime, "testTime");
		displayer.a(this.requestSendTime, "requestSendTime");
		displayer.a(this.netWaitTime, "netWaitTime");
		displayer.a(this.responseRecvReadTime, "responseRecvReadTime");
		displayer.a(this.protocolType, "protocolType");
		displayer.a(this.respCode, "respCode");
		displayer.a(this.respData, "respData");
	}

	private static byte[] defaultRespData;
}
