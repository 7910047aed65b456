/*
 * Splits totalRecord items into pages of record items and gives each zero-based page a half-open
 * index range.
 */
package com.seltavik.boxmove.game;

public class Paging {
	private int page, record, totalRecord;

	public Paging(int page, int record, int totalRecord) {
		this.page = page;
		this.record = record;
		this.totalRecord = totalRecord;
	}

	public int getStartRecord() {
		return page * record;
	}

	public int getEndRecord() {
		// Clamped so the last page stops at totalRecord: with 30 items and 24 per page, page 1
		// covers 24 to 30, six records.
		int end = (page + 1) * record;
		if (end > totalRecord) {
			end = totalRecord;
		}
		return end;
	}

	public int getRecordCount() {
		return getEndRecord() - getStartRecord();
	}

	public int getTotalPage() {
		int total = 0;
		if (totalRecord > 0 && totalRecord % record == 0) {
			total = totalRecord / record;
		} else {
			total = totalRecord / record + 1;
		}
		return total;
	}


}
