/*
 * Holds three raw lists (ipList, domainList, domainList2) and carries them through the JceStruct
 * cycle under tags 0, 1 and 2. Each list read in readFrom is passed a static one-element sample
 * list that is built on first use, and writeTo sends the lists back out under the same tags.
 */
package strategy;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.a_2;
import com.qq.taf.jce.b_2;
import com.qq.taf.jce.d;
import com.qq.taf.jce.e;

import java.util.ArrayList;

public final class SpeedMonitorSource extends JceStruct implements Cloneable{
	private static boolean assertionsDisabled;
	/**
	 * ipList and domainList start null and are written without a null check, unlike domainList2.
	 */
	private ArrayList ipList = null;
	private ArrayList domainList = null;
	private ArrayList domainList2 = null;

	static {
		assertionsDisabled = (!SpeedMonitorSource.class
				.desiredAssertionStatus());
	}

	public SpeedMonitorSource(){
		this.ipList = this.ipList;
		this.domainList = this.domainList;
		this.domainList2 = this.domainList2;
	}
	@Override
	public final boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		SpeedMonitorSource other = (SpeedMonitorSource)obj;
		if (e.a(this.ipList, other.ipList))
			if (e.a(this.domainList, other.domainList))
				if (e.a(this.domainList2, other.domainList2))
					return true;
		return false;
	}
	@Override
	public final int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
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
			copy = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			if (!assertionsDisabled)
				throw new AssertionError();
		}
		return copy;
	}
	@Override
	public final void writeTo(d out)
	{
		out.a(this.ipList, 0);
		out.a(this.domainList, 1);
		// Tag 2 is left out while domainList2 is null; tags 0 and 1 are always sent.
		if (this.domainList2 != null)
			out.a(this.domainList2, 2);
	}
	@Override
	public final void readFrom(b_2 in)
	{
		// The sample for tag 0 holds one new IpSource, the one for tag 1 holds one empty string,
		// and the one for tag 2 holds one new DomainEntry; each is created on the first read and
		// then shared across instances.
		if (defaultIpList == null)
		{
			defaultIpList = new ArrayList();
			IpSource source = new IpSource();
			defaultIpList.add(source);
		}
		this.ipList = ((ArrayList)in.a_5(defaultIpList, 0, true));
		if (defaultDomainList == null)
		{
			defaultDomainList = new ArrayList();
			defaultDomainList.add("");
		}
		this.domainList = ((ArrayList)in.a_5(defaultDomainList, 1, true));
		if (defaultDomainList2 == null)
		{
			defaultDomainList2 = new ArrayList();
			DomainEntry entry = new DomainEntry();
			defaultDomainList2.add(entry);
		}
		// Tag 2 is read with false while tags 0 and 1 are read with true, in line with writeTo,
		// which may omit only tag 2.
		this.domainList2 = ((ArrayList)in.a_5(defaultDomainList2, 2, false));
	}
	@Override
	public final void display(StringBuilder sb, int level)
	{
		a_2 displayer = new a_2(sb, level);
		displayer.a(this.ipList, "ipList");
		displayer.a(this.domainList, "domainList");
		displayer.a(this.domainList2, "domainList2");
	}

	private static ArrayList defaultIpList;
	private static ArrayList defaultDomainList;
	private static ArrayList defaultDomainList2;
}
