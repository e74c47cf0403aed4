package com.pelsalix.trucker.adapter;

import com.pelsalix.trucker.been.PositionBean;

/** A job seeker's note: the same fields as a job post. */
public class PosNoteBean extends PositionBean {
}
