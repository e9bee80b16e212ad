/*
 * Holds one image record: five String fields for the image id, image path, thumbnail path,
 * special_id and add time, plus two boolean flags, isAdd and isSelect. Both flags default to false
 * and change only through setIsAdd and setIsSelect.
 */
package valrirel.starstarstar.cn.protocol;

public class Photo {
	private String add_time;
	private String img_id;
	private String img_path;
	private String special_id;
	private String thumb_path;
	/**
	 * Neither flag is put into any request built in these classes; both are plain per-object state
	 * read back by isAdd() and isSelect().
	 */
	private boolean isAdd;
	private boolean isSelect;

	public String getImg_id() {
		return img_id;
	}

	public void setImg_id(String img_id) {
		this.img_id = img_id;
	}

	public String getThumb_path() {
		return thumb_path;
	}

	public void setThumb_path(String thumb_path) {
		this.thumb_path = thumb_path;
	}

	public String getImg_path() {
		return img_path;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public String getSpecial_id() {
		return special_id;
	}

	public void setSpecial_id(String special_id) {
		this.special_id = special_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setIsAdd(boolean add) {
		isAdd = add;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setIsSelect(boolean select) {
		isSelect = select;
	}

}
