/*
 * Runs MachineTradeActivity for trucks by supplying its three label strings and the type code.
 */
package com.pelsalix.trucker.home;

/**
 * MachineTradeActivity over trucks (mtype "2").
 */
public class TruckTradeActivity extends MachineTradeActivity {

	@Override
	protected String[] names() {
		return new String[] { "货车买卖", "出售", "求购" };
	}

	@Override
	protected String mtype() {
		return "2";
	}
}
