/*
 * Pairs a fixed index with a changeable delta and orders instances by ascending delta, so sorting
 * puts the smallest delta first.
 */
package app.ui.layout;

final class IndexedDelta
	implements Comparable
{

	public IndexedDelta(int i, int j)
	{
		index = i;
		delta = j;
	}

	public int compareTo(Object obj)
	{
		IndexedDelta indexeddelta = (IndexedDelta)obj;
		return delta - indexeddelta.delta;
	}

	@Override
	public String toString()
	{
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append(super.toString());
		stringbuffer.append("[");
		stringbuffer.append("index=");
		stringbuffer.append(index);
		stringbuffer.append(", ");
		stringbuffer.append("delta=");
		stringbuffer.append(delta);
		stringbuffer.append("]");
		return stringbuffer.toString();
	}

	public final int index;
	public int delta;
}
