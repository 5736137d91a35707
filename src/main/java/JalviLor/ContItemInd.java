/*
 * Base for number-to-text formatters, holding m_zeroRadAng for subclasses and a shared rounding
 * routine.
 */
package JalviLor;

public abstract class ContItemInd {
	protected double m_zeroRadAng;

	abstract String getIndication(double off, String dimChar, int rSize, char decChar);

	public ContItemInd(double zeroRadAng) {
		m_zeroRadAng = zeroRadAng;
	}

	/**
	 * Rounds half away from zero at rSize decimals, then emits rSize fraction digits one by one; e.g.
	 * 1.5 with rSize 2 gives 1, sep, 50, while angles drop trailing zeros, giving 1, sep, 5.
	 */
	protected String round(double x, int rSize, char sep, boolean isAng) {
		double dx = x;
		double ran = 0.5;
		long itemp = 0;
		String sTemp = "";
		ran = ran * Math.pow(0.1, rSize);
		if (dx > 0)
			dx += ran;
		else
			dx -= ran;
		itemp = (long) dx;
		double r2 = Math.abs(dx - itemp);
		if (rSize != 0) {
			for (int i = 0; i < rSize; i++) {
				double rTemp = r2 * 10;
				sTemp = sTemp + (int) (rTemp);
				r2 = rTemp - (int) (rTemp);
			}
			String str = (itemp == 0 && dx < 0 && sTemp.replace("0", "").length() > 0 ? "-" : "") + itemp;
			if (isAng) {
				int j = sTemp.length();
				for (int i = sTemp.length() - 1; i > -1; i--) {
					if (sTemp.charAt(i) == '0')
						j--;
					else
						break;
				}
				if (j != 0)
					str = str + sep + sTemp.substring(0, j);
				return str;
			} else
				str = str + sep + sTemp;

			return str;
		}
		return "" + itemp;
	}
}
