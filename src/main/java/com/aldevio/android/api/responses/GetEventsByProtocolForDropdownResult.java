/*
 * Maps a JSON object whose keys run from "0" to "10" onto eleven fields of the inner type _0, and
 * each field has its own getter and setter. Each _0 holds a Title and a Value. The outer toString
 * and _0's toString both yield the text in title.title, so the outer object and each entry print
 * as that label. Gson drops keys above "10", since no field maps them.
 */
package com.aldevio.android.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEventsByProtocolForDropdownResult {

	int status;
	/**
	 * Holds -1 until setSelectedEventId or deserialization assigns another value; no other code in
	 * this class reads it.
	 */
	int selectedEventId = -1;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@SerializedName("0")
	@Expose
	_0 _0;

	public _0 get_0() {
		return _0;
	}

	public void set_0(_0 _0) {
		this._0 = _0;
	}

	/**
	 * Reads only slot 0. It returns _0.title.title, or an empty string when _0, its title or that
	 * text is null, so it never returns null.
	 */
	@Override
	public String toString() {
		if(this._0 != null && this._0.title != null && this._0.title.title != null) {
			return this._0.title.title;
		}
		return "";
	}

	@SerializedName("1")
	@Expose
	_0 _1;

	public _0 get_1() {
		return _1;
	}

	public void set_1(_0 _1) {
		this._1 = _1;
	}

	@SerializedName("2")
	@Expose
	_0 _2;

	public _0 get_2() {
		return _2;
	}

	public void set_2(_0 _2) {
		this._2 = _2;
	}

	@SerializedName("3")
	@Expose
	_0 _3;

	public _0 get_3() {
		return _3;
	}

	public void set_3(_0 _3) {
		this._3 = _3;
	}

	@SerializedName("4")
	@Expose
	_0 _4;

	public _0 get_4() {
		return _4;
	}

	public void set_4(_0 _4) {
		this._4 = _4;
	}

	@SerializedName("5")
	@Expose
	_0 _5;

	public _0 get_5() {
		return _5;
	}

	public void set_5(_0 _5) {
		this._5 = _5;
	}

	@SerializedName("6")
	@Expose
	_0 _6;

	public _0 get_6() {
		return _6;
	}

	public void set_6(_0 _6) {
		this._6 = _6;
	}

	@SerializedName("7")
	@Expose
	_0 _7;

	public _0 get_7() {
		return _7;
	}

	public void set_7(_0 _7) {
		this._7 = _7;
	}

	@SerializedName("8")
	@Expose
	_0 _8;

	public _0 get_8() {
		return _8;
	}

	public void set_8(_0 _8) {
		this._8 = _8;
	}

	@SerializedName("9")
	@Expose
	_0 _9;

	public _0 get_9() {
		return _9;
	}

	public void set_9(_0 _9) {
		this._9 = _9;
	}

	@SerializedName("10")
	@Expose
	_0 _10;

	public _0 get_10() {
		return _10;
	}

	public void set_10(_0 _10) {
		this._10 = _10;
	}

	public int getSelectedEventId() {
		return selectedEventId;
	}

	public void setSelectedEventId(int selectedEventId) {
		this.selectedEventId = selectedEventId;
	}

	/**
	 * Shared type of all eleven slots. Its id has no annotations, so an expose-only Gson leaves it
	 * null.
	 */
	public class _0 {

		@SerializedName("title")
		@Expose
		public Title title;
		@SerializedName("value")
		@Expose
		public Value value;
		public Integer id;

		@Override
		public String toString() {
			if(this.title!= null && this.title.title != null) {
				return this.title.title;
			}
			return "";
		}
	}

	public class Title {

		public String title;
		public String value;
		public Integer id;

		/**
		 * Unlike _0.toString, this returns null when title is unset.
		 */
		@Override
		public String toString() {
			return this.title;
		}
	}

	public class Value {

		public String title;
		public String value;
		public Integer id;

	}
}
