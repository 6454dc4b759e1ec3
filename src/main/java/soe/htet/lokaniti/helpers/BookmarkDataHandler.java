/*
 * Stores bookmarks in one SQLite table whose primary key joins an id column and the name column,
 * with the text in a third column. The table is built when the database is first created and is
 * dropped and rebuilt whenever the version changes. addBookmark calls isInDataBase and
 * removeBookmark before inserting, so a name added through it keeps at most one row.
 * getAllBookmarkList turns the rows into BookMark objects, and getBookMarkCount reports how many
 * rows there are.
 */
package soe.htet.lokaniti.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BookmarkDataHandler extends SQLiteOpenHelper {

	Context context;

	private static final String DATABASE_NAME = "BookmarkHandler";
	private static final String TABLE_BOOKMARK = "TBLBOOKMARK";
	private static final String BOOKMARK_ID = "BOOKMARKID";
	
	private static final String BOOKMARK_NAME = "BOOKMARK_NAME";
	/**
	 * The text column is named BOOKMARK_TYPE in the table, so queries must use this constant
	 * rather than a literal.
	 */
	private static final String BOOKMARK_TEXT = "BOOKMARK_TYPE";

		public BookmarkDataHandler(Context ctx) {
		// This is version 1; raising the number runs onUpgrade, which deletes every stored
		// bookmark.
		super(ctx, DATABASE_NAME, null, 1);
		context = ctx;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_BOOKMARK_TABLE = "CREATE TABLE " + TABLE_BOOKMARK + "("
				+ BOOKMARK_ID + " INTEGER, "				
				+ BOOKMARK_NAME + " TEXT, "				
				+ BOOKMARK_TEXT + " TEXT,"
				+ " PRIMARY KEY(" + BOOKMARK_ID + ", "+BOOKMARK_NAME+"))";

		db.execSQL(CREATE_BOOKMARK_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
		onCreate(db);
	}

	/**
	 * This removes the table without recreating it, and onCreate runs again only when the database
	 * file is first created.
	 */
	public void dropTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
	}

	// Adding to Bookmark Table, replacing an existing entry with the same name
	public void addBookmark(String bookmarkname, String bookmarktext) {
		SQLiteDatabase db = this.getWritableDatabase();

		// A row with the same name is deleted first, because the id column is never filled and the
		// name is the only thing that tells rows apart.
		if (isInDataBase(bookmarkname)) {
			removeBookmark(bookmarkname);
		}
		ContentValues values = new ContentValues();
		
		values.put(BOOKMARK_NAME, bookmarkname);
		values.put(BOOKMARK_TEXT, bookmarktext);
		db.insert(TABLE_BOOKMARK, null, values);
	}

	/**
	 * The argument is matched against the name column, and it is passed as a bound value, so
	 * quotes in it need no escaping.
	 */
	public void removeBookmark(String id) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_BOOKMARK,
				String.format("%s = ?", BOOKMARK_NAME),
				new String[] { id });

	}

	public boolean isInDataBase(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		boolean inDatabase = true;
		
		// escape single quotes for the literal in the query
		if(id.contains("'"))
		{
			// For example, it's becomes it''s, so the clause reads BOOKMARK_NAME='it''s'.
			id = id.replace("'", "''");
		}
		String countQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " WHERE " + BOOKMARK_NAME + "='"
				+ id + "'";
	
		Cursor cursor = db.rawQuery(countQuery, null);

		if (cursor.getCount() > 0) {

			cursor.close();

		} else {
			cursor.close();
			inDatabase = false;
		}

		return inDatabase;
	}

	/**
	 * Returns all bookmarks, or null when there are none.
	 */
	public ArrayList<BookMark> getAllBookmarkList() {
		ArrayList<BookMark> list = new ArrayList<BookMark>();
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT  * FROM " + TABLE_BOOKMARK;
		Cursor cursor = db.rawQuery(countQuery, null);

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			for (int i = 0; i < cursor.getCount(); i++) {

				// Column 0 is the id, 1 the name and 2 the text, following the CREATE TABLE order,
				// so reordering those columns changes what is read here.
				BookMark bm = new BookMark(cursor.getString(1),cursor.getString(2));
				
				list.add(bm);

				cursor.moveToNext();
			}
			
			cursor.close();

		} else {
			
			cursor.close();

			list = null;
		}

		return list;
	}
	
	
	
	/**
	 * Loads every row into a cursor only to count them, and returns 0 when the table is empty.
	 */
	public int getBookMarkCount()
	{
		int count=0;
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT  * FROM " + TABLE_BOOKMARK;
		Cursor cursor = db.rawQuery(countQuery, null);

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			count = cursor.getCount();
			cursor.close();
		} else {
			
			cursor.close();
		}
		
		return count;
	}
	

}
