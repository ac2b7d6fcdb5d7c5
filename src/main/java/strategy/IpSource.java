/*
 * Holds an ip string, a port and a protocol type and carries them through the JceStruct cycle.
 * writeTo emits them under tags 0, 1 and 2, and readFrom takes them back under the same tags, so
 * both methods must change together.
 */
package strategy;

import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.a_2;
import com.qq.taf.jce.b_2;
import com.qq.taf.jce.d;
import com.qq.taf.jce.e;

public final class IpSource extends JceStruct implements Cloneable{
	private static boolean assertionsDisabled;
	private String ip = "";
	private int port = 0;
	private int protocolType = 0;

	static {
		assertionsDisabled = (!IpSource.class.desiredAssertionStatus());
	}

	public IpSource(){
		this.ip = this.ip;
		this.port = this.port;
		this.protocolType = this.protocolType;
	}
	@Override
	public final boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		IpSource other = (IpSource)obj;
		if (e.a(this.ip, other.ip))
			if (e.a(this.port, other.port))
				if (e.a(this.protocolType, other.protocolType))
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
			// Object.clone yields a field-by-field copy; the catch branch throws AssertionError
			// only when assertions are enabled, and otherwise clone returns null.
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
		out.a(this.ip, 0);
		out.a(this.port, 1);
		out.a(this.protocolType, 2);
	}
	@Override
	public final void readFrom(b_2 in)
	{
		// ip and port are read with true and protocolType with false; the numeric reads pass in
		// the current field values, which are 0 on a fresh instance.
		this.ip = in.a(0, true);
		this.port = in.a(this.port, 1, true);
		this.protocolType = in.a(this.protocolType, 2, false);
	}
	@Override
	public final void display(StringBuilder sb, int level)
	{
		a_2 displayer = new a_2(sb, level);
		displayer.a(this.ip, "ip");
		displayer.a(this.port, "port");
		displayer.a(this.protocolType, "protocolType");
	}


}
