/*
 * Shows one job seeker by overriding only fetch, so the parent's layout, loading and failure toast
 * are reused.
 */
package com.pelsalix.trucker.home;

import com.pelsalix.trucker.adapter.PosNoteBean;

/**
 * One job seeker, loaded by the "id" extra.
 */
public class NoteDetailsActivity extends PositionDetailActivity {

	@Override
	protected String[] fetch(String id) {
		PosNoteBean b = service.getPosNoteDetail(id);
		// Same order as the parent's IDS array.
		return b == null ? null : new String[] { b.getName(), b.getSalary(), b.getProvince() + b.getCity(),
				b.getDriv_type(), b.getContact(), b.getMobile(), b.getRemark(), b.getDateline() };
	}
}
