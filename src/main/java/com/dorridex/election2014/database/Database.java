package com.dorridex.election2014.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import com.dorridex.election2014.beans.CandidatesBean;
import com.dorridex.election2014.beans.ConstituencyBean;
import com.dorridex.election2014.beans.StateBean;
import com.dorridex.election2014.utils.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Serves a prebuilt SQLite file that ships in the assets folder. Call createDataBase and then
 * openDataBase before any fetch, because every query reads the db field, which is null until it is
 * opened.
 */
public class Database extends SQLiteOpenHelper {

	// The folder where this context keeps its databases, set in the constructor.
	private static String DB_PATH = "/data/data/com.dorridex.election2014/databases/";
	static String DB_NAME = Constants.DATABASE_NAME;
	private SQLiteDatabase db;

	private final Context context;

	public Database(Context context) {
		// The version is fixed at 1 and onCreate and onUpgrade are empty, so the schema comes only
		// from the copied asset file.
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// The file counts as present only when it opens read-write. An existing file that fails to
		// open is copied over again.
		boolean dbExist = checkDataBase();

		db = null;
		if (!dbExist) {
			// By calling this method an empty database will be created into the
			// default system path
			// of your application so we are going to be able to overwrite that
			// database with our database.
			db = this.getReadableDatabase();
			db.close();
			try {
				copyDataBase();
				System.out.println("Database created");

			} catch (IOException e) {
				// A copy failure becomes an unchecked Error, so callers cannot catch it as an
				// IOException.
				throw new Error("Error copying database");
			}
		}

	}

	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
			e.printStackTrace();
		}

		if (checkDB != null) {

			checkDB.close();

		}

		// An open failure is logged and reported as false, which sends createDataBase into the
		// copy path.
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream. Close the streams.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, so the loop stops there.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Opens the copied database for reading and writing.
	 * 
	 * @throws SQLException
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;

		// Replaces any handle that createDataBase left in db; all the later queries use this one.
		db = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {

		if (db != null)
			db.close();

		super.close();

	}

	/* Fetch Data Code */

	// Table states

	public ArrayList<StateBean> getStates() {
		ArrayList<StateBean> stateList = new ArrayList<StateBean>();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String sqlTables = Constants.TABLE_STATE;
		qb.setTables(sqlTables);

		// A null column list means SELECT *, so the getInt and getString indexes below depend on
		// the table's column order.
		Cursor c = qb.query(db, null, null, null, null, null, null);

		// An empty table returns an empty list, not null.
		if (c.moveToFirst())
			do {
				StateBean stateBean = new StateBean();
				stateBean.setSid(c.getInt(0));
				stateBean.setName(c.getString(1));
				stateList.add(stateBean);

			} while (c.moveToNext());

		c.close();

		return stateList;

	}

	// Table constituency, sorted by seat name

	public ArrayList<ConstituencyBean> getConstituency(int sid) {
		ArrayList<ConstituencyBean> constituencyList = new ArrayList<ConstituencyBean>();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String sqlTables = Constants.TABLE_CONSTITUENCY;
		qb.setTables(sqlTables);

		// sid is an int, so joining it into the WHERE clause cannot add other SQL.
		Cursor c = qb.query(db, null, "s_id=" + sid, null, null, null, null);

		if (c.moveToFirst())
			do {
				ConstituencyBean constituencyBean = new ConstituencyBean();
				constituencyBean.setCid(c.getInt(0));
				constituencyBean.setSid(c.getInt(1));
				constituencyBean.setSeatName(c.getString(2));
				constituencyBean.setCategory(c.getString(3));
				// Column 8 is read as the poll date. Columns 4 to 7 are skipped and their fields
				// stay null.
				constituencyBean.setPollDate(c.getString(8));
				
				constituencyList.add(constituencyBean);

			} while (c.moveToNext());

		c.close();
		
		// The sort is by seat name with String.compareTo, which is case-sensitive, so uppercase
		// names come before lowercase. A null seat name throws a NullPointerException, which the
		// NumberFormatException catch does not handle.
		Collections.sort(constituencyList, new Comparator<ConstituencyBean>() {

			@Override
			public int compare(ConstituencyBean lhs,
					ConstituencyBean rhs) {
				try {
					String nmlhs = lhs.getSeatName();
					String nmrhs = rhs.getSeatName();

					return nmlhs.compareTo(nmrhs);
				} catch (NumberFormatException ne) {
					ne.printStackTrace();
				}
				return 0;
			}
		});

		return constituencyList;

	}

	// All candidates of a constituency, sorted by name
	public ArrayList<CandidatesBean> getCandidate(int cid) {
		ArrayList<CandidatesBean> candidateList = new ArrayList<CandidatesBean>();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String sqlTables = Constants.TABLE_CANDIDATES;
		qb.setTables(sqlTables);

		// cid is const_id
		Cursor c = qb.query(db, null, "const_id=" + cid, null, null, null, null);
		if (c.moveToFirst())
			do {
				CandidatesBean candidatesBean = new CandidatesBean();
				candidatesBean.setCandidateId(c.getInt(0)); // candidate_id
				candidatesBean.setCid(c.getInt(1));// const_id
				candidatesBean.setCandidateName(c.getString(2));// candidate_name
				candidatesBean.setCandidateParty(c.getString(3));// candidate_party
				candidatesBean.setCategory(c.getString(4));// category
				candidatesBean.setLikes(c.getString(5));// likes
				candidateList.add(candidatesBean);

			} while (c.moveToNext());

		c.close();
		
		Collections.sort(candidateList, new Comparator<CandidatesBean>() {

			@Override
			public int compare(CandidatesBean lhs,
					CandidatesBean rhs) {
				try {
					String nmlhs = lhs.getCandidateName();
					String nmrhs = rhs.getCandidateName();
					return nmlhs.compareTo(nmrhs);
				} catch (NumberFormatException ne) {
					ne.printStackTrace();
				}
				return 0;
			}
		});

		return candidateList;

	}

	// Favourite (liked) candidates
	public ArrayList<CandidatesBean> getFavouriteCandidate() {
		ArrayList<CandidatesBean> candidateList = new ArrayList<CandidatesBean>();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String sqlTables = Constants.TABLE_CANDIDATES;
		qb.setTables(sqlTables);

		// likes is stored as text and is matched here against the number 1.
		Cursor c = qb.query(db, null, "likes=1", null, null, null, null);
		if (c.moveToFirst())
			do {
				CandidatesBean candidatesBean = new CandidatesBean();
				candidatesBean.setCandidateId(c.getInt(0));
				candidatesBean.setCid(c.getInt(1));
				candidatesBean.setCandidateName(c.getString(2));
				candidatesBean.setCandidateParty(c.getString(3));
				candidatesBean.setCategory(c.getString(4));
				candidatesBean.setLikes(c.getString(5));
				candidateList.add(candidatesBean);

			} while (c.moveToNext());

		c.close();
		
		Collections.sort(candidateList, new Comparator<CandidatesBean>() {

			@Override
			public int compare(CandidatesBean lhs,
					CandidatesBean rhs) {
				try {
					String nmlhs = lhs.getCandidateName();
					String nmrhs = rhs.getCandidateName();

					return nmlhs.compareTo(nmrhs);
				} catch (NumberFormatException ne) {
					ne.printStackTrace();
				}
				return 0;
			}
		});

		return candidateList;

	}

	// Get one candidate row
	public CandidatesBean getOneCandidate(int candidate_id) {
		// If no row matches, the bean comes back with default values rather than null. With
		// several rows, the last row wins.
		CandidatesBean candidatesBean = new CandidatesBean();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String sqlTables = Constants.TABLE_CANDIDATES;
		qb.setTables(sqlTables);

		Cursor c = qb.query(db, null, "candidate_id=" + candidate_id, null,
				null, null, null);
		if (c.moveToFirst())
			do {
				candidatesBean.setCandidateId(c.getInt(0)); // candidate_id
				candidatesBean.setCid(c.getInt(1));// const_id
				candidatesBean.setCandidateName(c.getString(2));// candidate_name
				candidatesBean.setCandidateParty(c.getString(3));// candidate_party
				candidatesBean.setCategory(c.getString(4));// category
				candidatesBean.setLikes(c.getString(5));// likes

			} while (c.moveToNext());

		c.close();

		return candidatesBean;

	}

	// Add candidate row, keeping the existing likes value
	public void addCandidate(CandidatesBean candidatesBean) {
		String name = candidatesBean.getCandidateName();
		// INSERT OR REPLACE deletes the old row and writes a new one. The subselect reads likes
		// from that old row first, so a user's like survives a refresh. A new candidate gets likes
		// set to NULL.
		db.execSQL("INSERT OR REPLACE INTO " + Constants.TABLE_CANDIDATES
				+ " (candidate_id,const_id,candidate_name,candidate_party,category,likes) values (?,?,?,?,?,"
				+ "(SELECT likes FROM " + Constants.TABLE_CANDIDATES
				+ " WHERE candidate_id = ?))",
				new Object[] { String.valueOf(candidatesBean.getCandidateId()),
						String.valueOf(candidatesBean.getCid()), name,
						candidatesBean.getCandidateParty(),
						candidatesBean.getCategory(),
						String.valueOf(candidatesBean.getCandidateId()) });
	}

	// Update candidate likes
	public void updateCandidate(int candidate_id, String like) {
		System.out.println("ID "+candidate_id);
		db.execSQL("UPDATE " + Constants.TABLE_CANDIDATES
				+ " SET likes=? WHERE candidate_id=?",
				new Object[] { like, String.valueOf(candidate_id) });
	}

}
